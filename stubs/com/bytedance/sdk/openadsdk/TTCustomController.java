// Stand-in for the ad SDK's privacy controller: the app answers which device data it may use.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean isCanUsePhoneState() { return false; }
    public boolean isCanUseWriteExternal() { return false; }
    public boolean isCanUseWifiState() { return false; }
    public boolean isCanUseAndroidId() { return false; }
    public boolean isCanUseLocation() { return false; }
}
