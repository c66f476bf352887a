// Stand-in for the reward-ad SDK's privacy controller: the app answers which device data it may use.
package v0;

public abstract class AdCustomController {
    public boolean canUseImei() { return false; }
    public boolean canUseAndroidId() { return false; }
    public boolean canUseLocation() { return false; }
    public boolean canUseIp() { return false; }
    public boolean canUseIccid() { return false; }
}
