package com.baidu.searchbox.appframework;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Observes the app's activities through ActivityTracker: each activity's lifecycle, and the
 * app's passing between foreground (some activity started) and background (none started).
 * Every method does nothing unless overridden.
 */
public class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {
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

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /** The first activity started while none was; activity is that one. */
    public void onBackgroundToForeground(Activity activity) {
    }

    /** The last started activity stopped; activity is that one. */
    public void onForegroundToBackground(Activity activity) {
    }

    /** Whether some activity of the app is started now. */
    public boolean isForeground() {
        return ActivityTracker.isForeground();
    }
}
