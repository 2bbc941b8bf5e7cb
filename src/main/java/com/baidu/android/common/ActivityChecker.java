package com.baidu.android.common;

import android.app.Activity;

/**
 * Tells a screen to build no content when it is leaving at once: when it finishes, or in limited
 * mode, where the main screen replaces it.
 */
public final class ActivityChecker {
    private ActivityChecker() {
    }

    public static boolean shouldSkipContentView(Activity activity) {
        return activity.isFinishing() || AppModeUtils.isLimitedMode(activity);
    }
}
