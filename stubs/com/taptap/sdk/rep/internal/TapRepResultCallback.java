// Stand-in for the TapTap page opener's callback.
package com.taptap.sdk.rep.internal;

public interface TapRepResultCallback {
    void onRepSuccess();
    void onRepFail(int errorCode, String errorMsg);
}
