/*
 * Sets up the launcher activity, waits for the activity it starts and sets that up as the game,
 * then invokes each listed call on H5Interface, draining the main looper after each, and destroys
 * the game last.
 */
package com.xm.demo;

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
import java.lang.reflect.Modifier;

/**
 * The start: launches the app as its manifest says, then makes the game script's calls to
 * H5Interface as the engine's reflection bridge would. Run it with
 * mvn -q test -Dtest=AppRun -Dcalls="name(arg,arg);name()".
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(activityClass(launch), launch).setup();
        Intent next = null;
        // Polls up to 50 times at 100 ms, so a start that comes later or from another thread is
        // still caught; if none comes, next stays null and activityClass throws on it.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(app).getNextStartedActivity();
        }
        ActivityController<? extends Activity> game = Robolectric.buildActivity(activityClass(next), next).setup();
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.isBlank()) {
                continue;
            }
            // For showAdBannerAd(901), name is showAdBannerAd and inside is 901; a call without
            // parentheses throws here, as indexOf gives -1.
            String name = call.substring(0, call.indexOf('(')).trim();
            String inside = call.substring(call.indexOf('(') + 1, call.lastIndexOf(')'));
            for (Method method : H5Interface.class.getMethods()) {
                if (method.getName().equals(name) && Modifier.isStatic(method.getModifiers())) {
                    // Every static method of that name runs; arguments go in as strings split on
                    // commas, keeping empty parts, so f(,) passes two empty strings, and a count
                    // that differs fails in invoke.
                    method.invoke(null, method.getParameterCount() == 0 ? new Object[0] : (Object[]) inside.split(",", -1));
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        game.destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }
}
