// Stand-in for the reward-ad SDK's load types.
package v0;

public enum AdRequestType {
    LOAD
}
