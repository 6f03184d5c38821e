package com.dalrenex.playerwhist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.utils.GameSettings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** Starts the app as the launcher does and runs the screens it opens, for the tests of the screens around the table. */
final class ScreensTestSupport {

    private ScreensTestSupport() {
    }

    /** Splash, then after 5 s the Dashboard it opens. */
    static Dashboard startApp() {
        Splash splash = launch();
        idle(5);
        return open(Dashboard.class, splash);
    }

    /** Puts the given package's activity at the top of the task list: Robolectric lists no running task, a device lists the app's own one. */
    static void foreground(String packageName) {
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, packageName + ".Main");
        shadowOf(manager).setTasks(Collections.singletonList(task));
    }

    /** The app in the background on Android 5 and later: its own task stays listed, its process is no longer in front. */
    static void background() {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        foreground(packageName);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(packageName, 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Collections.singletonList(process));
    }

    /** The launcher activity. Each test is a new process on a device, so the process-wide settings start anew. */
    static Splash launch() {
        foreground(RuntimeEnvironment.getApplication().getPackageName());
        ReflectionHelpers.setStaticField(GameSettings.class, "instance", null);
        return Robolectric.buildActivity(Splash.class).setup().get();
    }

    /** Runs the next activity of the given class that {@code from} started. */
    static <T extends Activity> T open(Class<T> type, Activity from) {
        Intent intent = next(from, type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next intent {@code from} started for the given class; the ones before it for other classes are passed over. */
    static Intent next(Activity from, Class<?> type) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started by " + from.getClass().getSimpleName());
    }

    static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }
}
