/*
 * Checks the start-up path: myApplication is the Application, SplashActivity opens AppActivity,
 * and the PrivacyPolicyState string in the my_game_data preferences decides whether any SDK
 * starts. Without "a" stored, the splash hands over at once and neither TapTapSdk nor TTAdSdk logs
 * anything. With it, the application's onCreate starts both, and the splash shows an ad. It then
 * hands over after five seconds, or at once when the ad fails or closes. Robolectric's main looper
 * is advanced by hand to test the timer, and shadowOf(app) records which activity was started.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

public class LaunchTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    private String nextStartedActivity() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the recorded queue, so each call gives the
        // next started activity, or null when none is left.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void launchWithoutConsentOpensAppActivityAtOnceAndStartsNoSdk() {
        assertTrue(app instanceof myApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(AppActivity.class.getName(), nextStartedActivity());
        assertTrue(splash.isFinishing());
        assertTrue(logs("TapTapSdk").isEmpty());
        assertTrue(logs("TTAdSdk").isEmpty());
    }

    @Test
    public void launchWithConsentStartsBothSdksShowsSplashAdAndOpensAppActivityFiveSecondsLater() {
        app.getSharedPreferences("my_game_data", Context.MODE_PRIVATE).edit().putString("PrivacyPolicyState", "a").commit();
        // Robolectric already ran onCreate before the preference existed, so it is run again to
        // start the SDKs with consent stored.
        app.onCreate();
        assertTrue(logged("TapTapSdk", "init"));
        assertEquals(Arrays.asList("init appId=YOUR_CSJ_APP_ID", "start"), logs("TTAdSdk"));

        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(logged("TTAdSdk", "splash ad shown"));
        // 4900 ms and then 100 ms more pin the hand-over to the five-second mark: nothing is open
        // at 4900, and AppActivity is open at 5000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(nextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(AppActivity.class.getName(), nextStartedActivity());
    }

    @Test
    public void launchWithConsentOpensAppActivityAtOnceWhenTheSplashAdFailsAndOnceWhenItCloses() {
        app.getSharedPreferences("my_game_data", Context.MODE_PRIVATE).edit().putString("PrivacyPolicyState", "a").commit();
        // Each outcome must open AppActivity at once. Idling a further 5000 ms then shows the
        // timer does not open it a second time.
        for (String outcome : Arrays.asList("loadFail", "renderFail", "close")) {
            TTAdSdk.nextSplash = outcome;
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

            // The outcome name is the assertion message, so a failure names the case that broke.
            assertEquals(outcome, AppActivity.class.getName(), nextStartedActivity());
            assertTrue(outcome, splash.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
            assertNull(outcome, nextStartedActivity());
        }
    }

    @Test
    public void consentIsBUntilSetThenAAndStartsTapTapAndTheAdSdk() {
        startApp();
        assertEquals("b", AppActivity.getPrivacyPolicyState());
        assertFalse(logged("TapTapSdk", "init"));

        AppActivity.setPrivacyPolicyState("a");

        assertEquals("a", AppActivity.getPrivacyPolicyState());
        assertTrue(logged("TapTapSdk", "init"));
        // Consent given at run time starts the ad SDK logged under AdSdk with YOUR_AD_APP_ID, not
        // the TTAdSdk started from the application.
        assertEquals(Arrays.asList("init appId=YOUR_AD_APP_ID", "start"), logs("AdSdk"));
    }

    @Test
    public void appVersionIsTheManifestsVersionName() {
        startApp();
        assertEquals("1.0.0", AppActivity.getAppVersionName());
    }

    @Test
    public void eachLifecycleCallReachesSdkWrapper() {
        // Setting up with a saved Bundle is what brings onRestoreInstanceState into the expected
        // list, right after onStart.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup(new Bundle());
        AppActivity activity = controller.get();
        controller.newIntent(new Intent());
        activity.onConfigurationChanged(new Configuration());
        activity.onActivityResult(7, 0, null);
        activity.onLowMemory();
        // A full second pass through the lifecycle, so onRestart and the repeated onStart,
        // onResume and onPause must each appear in order.
        controller.pause().stop().restart().resume().pause().saveInstanceState(new Bundle()).stop();
        activity.onBackPressed();
        controller.destroy();

        // The exact order in which each lifecycle call reaches SDKWrapper; a call that is missing,
        // doubled or moved fails the test.
        assertEquals(Arrays.asList("init", "onStart", "onRestoreInstanceState", "onResume", "onNewIntent", "onConfigurationChanged", "onActivityResult 7", "onLowMemory", "onPause", "onStop",
                "onRestart", "onStart", "onResume", "onPause", "onSaveInstanceState", "onStop", "onBackPressed",
                "onDestroy"), logs("SDKWrapper"));
    }
}
