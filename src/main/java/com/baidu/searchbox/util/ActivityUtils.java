package com.baidu.searchbox.util;

import android.app.Activity;

/**
 * The step every screen takes when it is paused (BaseActivity.onBasePause and
 * GlobalActivityLifecycle): the soft keyboard it opened does not stay over the next screen.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void onPaused(Activity activity) {
        Utility.hideInputMethod(activity, activity.getCurrentFocus());
    }
}
