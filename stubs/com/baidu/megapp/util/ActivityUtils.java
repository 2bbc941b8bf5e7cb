// Stand-in for the megapp plugin host, which loads plugin APKs; no plugin is ever installed here.
package com.baidu.megapp.util;

import android.app.Activity;

/**
 * Stand-in for the megapp plugin host's activity helper (outside code). The host skips the
 * creation of a screen that it recreates inside a plugin process after a crash; no plugin process
 * runs here, so no screen is skipped.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static boolean shouldSkipCreate(Activity activity) {
        return false;
    }
}
