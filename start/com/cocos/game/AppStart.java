/*
 * Runs the app for a manual session instead of asserting anything. launch follows the launcher's
 * chain of started activities by moving the main looper's clock a second at a time until
 * AppActivity is up. Each line of the calls file is then turned into a reflective call on a public
 * static AppActivity method. After each call, settle runs the looper until the logs go quiet, so
 * replies that come later are printed before the next line is read.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The start: runs the app under Robolectric as a device does (the manifest's Application, then its
 * launcher activity, the clock run until AppActivity is up), then does the script's part. Each line
 * of the file named by -Dcalls is "methodName" or "methodName argument" (the rest of the line is the
 * one string argument) and calls that static AppActivity method; "relaunch" starts the app again with
 * its stored preferences kept. Every log line, messages to the script among them, is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        // From here on, every Log call is also printed to standard output as it happens.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<Activity> appActivity = launch(app);
        // The -Dcalls property is required; without it, Paths.get gets null and the run stops
        // before launching anything.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            // The same Application object is reused, so its stored preferences survive. Running
            // onCreate again repeats start-up with whatever consent is now stored.
            if (line.equals("relaunch")) {
                appActivity.pause().stop().destroy();
                app.onCreate();
                appActivity = launch(app);
                continue;
            }
            // Only the first space splits, so the argument may hold spaces, e.g. "TapTapCloudSave
            // {"CloudType": "GET"}" passes the whole JSON.
            int space = line.indexOf(' ');
            Object result;
            if (space < 0) {
                // getMethod finds only public methods with exactly this parameter list, so a wrong
                // name or arity throws and ends the run.
                result = AppActivity.class.getMethod(line).invoke(null);
            } else {
                Method method = AppActivity.class.getMethod(line.substring(0, space), String.class);
                result = method.invoke(null, line.substring(space + 1));
            }
            // Getter results are echoed, e.g. "getAppVersionName" prints "= 1.0.0"; void methods
            // print nothing.
            if (result != null) {
                System.out.println("= " + result);
            }
            settle();
        }
    }

    /** Starts the launcher activity, then each activity it opens, until AppActivity is up. */
    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> launch(Application app) throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // At most 60 rounds of one simulated second, which is enough for the five-second splash
        // timer.
        for (int second = 0; second < 60; second++) {
            if (intent != null) {
                Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
                ActivityController<Activity> controller = Robolectric.buildActivity(type, intent).setup();
                // Any activity before AppActivity (the splash) is left running while the clock
                // advances for it to hand over.
                if (controller.get() instanceof AppActivity) {
                    return controller;
                }
            }
            // idleFor moves the clock and runs delayed tasks that fall due, such as the splash
            // timer; the next started activity is then taken from the application.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            intent = shadowOf(app).getNextStartedActivity();
        }
        throw new IllegalStateException("AppActivity did not open");
    }

    /** Runs the main looper until no log line has come for half a second (at most five seconds). */
    private static void settle() throws InterruptedException {
        // Wall-clock time is used because replies such as gift-code requests come from other
        // threads, not only from the looper. A line logged at 300 ms restarts the half-second
        // wait, and five seconds end the wait regardless.
        long start = System.currentTimeMillis();
        long quietSince = start;
        int seen = ShadowLog.getLogs().size();
        while (System.currentTimeMillis() - quietSince < 500 && System.currentTimeMillis() - start < 5000) {
            // idle runs what is already due on the main looper without moving its clock.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            if (ShadowLog.getLogs().size() != seen) {
                seen = ShadowLog.getLogs().size();
                quietSince = System.currentTimeMillis();
            }
        }
    }
}
