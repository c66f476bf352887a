// Stand-in for the TapTap anti-addiction service (not rebuilt): startup answers the registered
// callback with 500 (may play). Only a test's own call sets startupResult to another code.
package com.taptap.sdk.compliance;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;

public class TapTapCompliance {
    public static int startupResult = 500;
    private static TapTapComplianceCallback callback;

    public static void registerComplianceCallback(TapTapComplianceCallback complianceCallback) {
        callback = complianceCallback;
    }

    public static void startup(Activity activity, String userId) {
        Log.i("TapTapCompliance", "startup " + userId + " -> " + startupResult);
        if (callback != null) {
            callback.onComplianceResult(startupResult, new HashMap<String, Object>());
        }
    }
}
