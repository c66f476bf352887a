// Stand-in for the reward-ad SDK's rewarded video under the name RewardAdManager uses: showing it
// reports show (h), then complete (a) and reward (c), or a skip (f), or a video error (g), then
// close (d), as RewardAdManager's comments name them.
package v0;

import android.app.Activity;
import android.os.Bundle;

public class Q_2 {

    public interface a_2 {
        void a();
        void b();
        void c(boolean verified, int amount, Bundle extras);
        void d();
        void e(boolean verified, int amount, String name, int code, String msg);
        void f();
        void g();
        void h();
    }

    private a_2 listener;

    public void setRewardAdInteractionListener(a_2 listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        String outcome = AdSdk.show();
        listener.h();
        if (outcome.equals("skip")) {
            listener.f();
        } else if (outcome.equals("error")) {
            listener.g();
        } else {
            listener.a();
            listener.c(true, 1, new Bundle());
        }
        listener.d();
    }
}
