// Stand-in for the reward-ad SDK's load types under the name RewardAdManager uses.
package v0;

public enum r_2 {
    LOAD
}
