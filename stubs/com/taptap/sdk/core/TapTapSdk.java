// Stand-in for the TapTap SDK's entry point (sign-in and game services are not rebuilt): init
// stores the options it is given and logs.
package com.taptap.sdk.core;

import android.content.Context;
import android.util.Log;

public class TapTapSdk {
    static TapTapSdkOptions options;

    public static void init(Context context, TapTapSdkOptions sdkOptions, Object... moduleOptions) {
        options = sdkOptions;
        Log.i("TapTapSdk", "init clientId=" + sdkOptions.clientId + " modules=" + moduleOptions.length);
    }
}
