// Stand-in for the TapTap SDK's options: keeps the client ID for the SDK's log.
package com.taptap.sdk.core;

public class TapTapSdkOptions {
    final String clientId;

    public TapTapSdkOptions(String clientId, String clientToken, int region) {
        this.clientId = clientId;
    }

    public void setDisableReflectionOAID(boolean disable) {
    }

    public void setScreenOrientation(int orientation) {
    }
}
