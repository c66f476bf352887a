// Stand-in for the ad SDK's splash ad: showing it logs and reports the show only.
package com.bytedance.sdk.openadsdk;

import android.util.Log;
import android.view.ViewGroup;

public class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);
        void onSplashAdClick(CSJSplashAd ad);
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private SplashAdListener listener;

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        Log.i(TTAdSdk.TAG, "splash ad shown");
        listener.onSplashAdShow(this);
    }
}
