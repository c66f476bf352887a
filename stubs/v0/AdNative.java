// Stand-in for the reward-ad SDK's loader: a load reports the ad, its caching and its readiness,
// or an error for a code ID that a test made fail.
package v0;

public class AdNative {

    public interface RewardVideoLoadListener {
        void onError(int code, String message);
        void onRewardVideoCached();
        void onRewardVideoReady(RewardVideoAd ad);
        void onRewardVideoAdLoad(RewardVideoAd ad);
    }

    public void loadRewardVideoAd(AdRequest request, RewardVideoLoadListener listener) {
        if (!AdSdk.load(request.codeId)) {
            listener.onError(20001, "no ad for code ID " + request.codeId);
            return;
        }
        RewardVideoAd ad = new RewardVideoAd();
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached();
        listener.onRewardVideoReady(ad);
    }
}
