// Stand-in for the TapTap SDK's events: each event is logged under the tag "TapTapEvent".
package com.taptap.sdk.core;

import android.util.Log;

import org.json.JSONObject;

public class TapTapEvent {
    public static void logEvent(String name, JSONObject properties) {
        Log.i("TapTapEvent", name + " " + properties);
    }
}
