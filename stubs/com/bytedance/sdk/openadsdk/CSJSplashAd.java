// Stand-in for the ad SDK's splash ad: showing it logs and reports the show, then the close only
// when a test asked for it (TTAdSdk.nextSplash "close").
package com.bytedance.sdk.openadsdk;

import android.util.Log;
import android.view.ViewGroup;

public class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);
        void onSplashAdClick(CSJSplashAd ad);
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final boolean closes;
    private SplashAdListener listener;

    CSJSplashAd(boolean closes) {
        this.closes = closes;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * The container is ignored here; the SDK's splash ad puts its view into it.
     */
    public void showSplashView(ViewGroup container) {
        Log.i(TTAdSdk.TAG, "splash ad shown");
        listener.onSplashAdShow(this);
        if (closes) {
            Log.i(TTAdSdk.TAG, "splash ad closed");
            listener.onSplashAdClose(this, 1);
        }
    }
}
