// Stand-in for the TapTap page opener (the TapTap app is not here): open logs and answers success.
package com.taptap.sdk.rep;

import android.util.Log;

import com.taptap.sdk.rep.internal.TapRepResultCallback;

public class TapTapRep {
    public static void open(String id, TapRepResultCallback callback) {
        Log.i("TapTapRep", "open " + id);
        callback.onRepSuccess();
    }
}
