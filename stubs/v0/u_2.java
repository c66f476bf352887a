// Stand-in for the reward-ad SDK's ad manager under the name RewardAdManager uses: creates t_2 loaders.
package v0;

import android.content.Context;

public class u_2 {

    public static u_2 a() {
        return new u_2();
    }

    public t_2 createAdNative(Context context) {
        return new t_2();
    }
}
