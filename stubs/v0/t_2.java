// Stand-in for the reward-ad SDK's loader under the name RewardAdManager uses: a load reports the
// loaded ad (c) and its caching (d), or an error (a) for a code ID that a test made fail.
package v0;

public class t_2 {

    public interface g_2 {
        void a(int code, String msg);
        void b();
        void c(Q_2 ad);
        void d(Q_2 ad);
    }

    public void loadRewardVideoAd(b_2 request, g_2 listener) {
        if (!AdSdk.load(request.codeId)) {
            listener.a(20001, "no ad for code ID " + request.codeId);
            return;
        }
        Q_2 ad = new Q_2();
        listener.c(ad);
        listener.d(ad);
    }
}
