// Stand-in for the Cocos engine's script bridge: each message to the script is logged under the
// tag "JsbBridge" as "name data", where runs and tests read it.
package com.cocos.lib;

import android.util.Log;

public class JsbBridge {
    public static final String TAG = "JsbBridge";

    public static void sendToScript(String name, String data) {
        Log.i(TAG, name + " " + data);
    }
}
