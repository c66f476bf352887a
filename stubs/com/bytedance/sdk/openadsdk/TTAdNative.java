// Stand-in for the ad SDK's loader: a splash ad loads and renders unless TTAdSdk.nextSplash says not.
package com.bytedance.sdk.openadsdk;

import android.util.Log;

public class TTAdNative {

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);
        void onSplashLoadFail(CSJAdError error);
        void onSplashRenderSuccess(CSJSplashAd ad);
        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    /**
     * Answers at once on the calling thread and ignores timeout, unlike the SDK, which loads over
     * the network.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        Log.i(TTAdSdk.TAG, "loadSplashAd codeId=" + slot.codeId);
        String outcome = TTAdSdk.nextSplash;
        TTAdSdk.nextSplash = null;
        if ("loadFail".equals(outcome)) {
            listener.onSplashLoadFail(new CSJAdError());
            return;
        }
        CSJSplashAd ad = new CSJSplashAd("close".equals(outcome));
        listener.onSplashLoadSuccess(ad);
        if ("renderFail".equals(outcome)) {
            listener.onSplashRenderFail(ad, new CSJAdError());
        } else {
            listener.onSplashRenderSuccess(ad);
        }
    }
}
