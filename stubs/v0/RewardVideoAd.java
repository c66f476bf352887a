// Stand-in for the reward-ad SDK's rewarded video: showing it reports show, then complete and
// reward, or a skip, or a video error, then close.
package v0;

import android.app.Activity;
import android.os.Bundle;

public class RewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean isVerified, int amount, String rewardName, int code, String msg);
        void onRewardArrived(boolean isVerified, int amount, Bundle extras);
        void onSkippedVideo();
    }

    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        String outcome = AdSdk.show();
        listener.onAdShow();
        if (outcome.equals("skip")) {
            listener.onSkippedVideo();
        } else if (outcome.equals("error")) {
            listener.onVideoError();
        } else {
            listener.onVideoComplete();
            listener.onRewardArrived(true, 1, new Bundle());
        }
        listener.onAdClose();
    }
}
