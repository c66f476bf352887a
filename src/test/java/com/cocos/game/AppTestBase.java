/*
 * Base for the Robolectric tests of AppActivity. The @Before hook resets every static test switch
 * and the reward-ad manager field. The helpers start the activity, sign in through the same static
 * entry points the script calls, and read back what was logged under a tag. Tests see outcomes
 * only through ShadowLog, so script(), logs() and logged() are how each assertion learns what the
 * app sent or did.
 */
package com.cocos.game;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.cocos.lib.JsbBridge;
import com.taptap.sdk.cloudsave.TapTapCloudSave;
import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.kit.internal.TapTapKit;
import com.taptap.sdk.login.TapTapLogin;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import v0.AdSdk;

/**
 * Each test starts as a new process would: the static state that outlives a Robolectric test
 * (AppActivity's reward-ad manager, the stand-ins' sign-in and test switches) is cleared first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void newProcess() throws Exception {
        // Robolectric builds a new Application for each test, so the static TapTapKit.context is
        // pointed at this test's one.
        TapTapKit.context = RuntimeEnvironment.getApplication();
        // The field is static, so it is set with a null target; this stops a manager built in an
        // earlier test from reaching this one.
        Field manager = AppActivity.class.getDeclaredField("rewardAdManager");
        manager.setAccessible(true);
        manager.set(null, null);
        TapTapLogin.logout();
        TapTapLogin.nextLogin = null;
        // 500 is the result every test starts from; complianceRefusalLogsOut sets 1001 to get a
        // refusal.
        TapTapCompliance.startupResult = 500;
        AdSdk.failingCodeIds.clear();
        AdSdk.nextShow = null;
        TTAdSdk.nextSplash = null;
        TapTapCloudSave.failNextDownload = false;
    }

    static AppActivity startApp() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Signs in through the script's calls. */
    static void signIn() throws Exception {
        AppActivity.initTapTap();
        AppActivity.TapTapLogin();
    }

    /** Messages to the script, as "name data". */
    static List<String> script() {
        // Lines are in the order they were sent, and an empty data part keeps the separating
        // space, e.g. "TapTapLoginSuccess ".
        return logs(JsbBridge.TAG);
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Matches a substring of any line under the tag, not a whole line.
     */
    static boolean logged(String tag, String text) {
        return logs(tag).stream().anyMatch(message -> message.contains(text));
    }
}
