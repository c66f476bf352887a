// Stand-in for the ad SDK's entry point (the ad service is not rebuilt): init and start log and
// report success; the ad manager creates TTAdNative loaders. Only a test's own call sets nextSplash
// to "loadFail" or "renderFail" for the next splash ad, or to "close" to have it closed once shown.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    static final String TAG = "TTAdSdk";
    public static String nextSplash;

    public interface Callback {
        void success();
        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
        Log.i(TAG, "init appId=" + config.appId);
    }

    public static void start(Callback callback) {
        Log.i(TAG, "start");
        // Always success here; the SDK can call fail.
        callback.success();
    }

    public static TTAdSdk getAdManager() {
        return new TTAdSdk();
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
