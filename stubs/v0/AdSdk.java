// Stand-in for the reward-ad SDK's entry point in package v0 (the ad service is not rebuilt):
// init and start log and report success; loads succeed and a shown ad completes and rewards.
// Only a test's own call changes that: add a code ID to failingCodeIds to make its loads fail,
// or set nextShow to "skip" or "error" for the next ad shown.
package v0;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class AdSdk {
    static final String TAG = "AdSdk";
    public static final Set<String> failingCodeIds = new HashSet<>();
    public static String nextShow;

    public interface AdSdkInitCallback {
        void onSuccess();
        void onFail(int code, String message);
    }

    public static void init(Context context, AdConfig config) {
        Log.i(TAG, "init appId=" + config.appId);
    }

    public static void start(AdSdkInitCallback callback) {
        Log.i(TAG, "start");
        callback.onSuccess();
    }

    public static AdSdk getAdManager() {
        return new AdSdk();
    }

    public AdNative createAdNative(Context context) {
        return new AdNative();
    }

    /** Whether a load of this code ID succeeds; logs the load. */
    static boolean load(String codeId) {
        Log.i(TAG, "loadRewardVideoAd codeId=" + codeId);
        return !failingCodeIds.contains(codeId);
    }

    /** Logs the show and returns how it ends: "complete", "skip" or "error". */
    static String show() {
        String outcome = nextShow == null ? "complete" : nextShow;
        nextShow = null;
        Log.i(TAG, "reward ad shown: " + outcome);
        return outcome;
    }
}
