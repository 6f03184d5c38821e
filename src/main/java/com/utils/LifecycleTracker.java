/*
 * Implements every Application.ActivityLifecycleCallbacks method with an empty body. Registering
 * it therefore changes nothing for any activity. It only keeps the PreferenceManager it was built
 * with.
 */
package com.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Activity life-cycle callbacks of the application; it registers itself in onCreate. */
final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Set by the constructor; none of the callbacks here reads it.
     */
    private final PreferenceManager application;

    LifecycleTracker(PreferenceManager application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * outState is left untouched, so nothing extra is saved for any activity.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
