package com.alvalix;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps Connect.inForeground true while a screen of the app is resumed and false once it pauses, so
 * notifications are shown only while the app is not in front.
 */
class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    final Connect application;

    ActivityLifecycleTracker(Connect application) {
        this.application = application;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Connect.inForeground = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Connect.inForeground = false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
