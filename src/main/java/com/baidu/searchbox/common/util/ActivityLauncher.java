/*
 * Starts an activity and returns false, rather than throwing, when the context or intent is null
 * or the start fails.
 */
package com.baidu.searchbox.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Starts an activity without failing when none can take the intent.
 */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        // Starting from a non-activity context such as the application needs
        // FLAG_ACTIVITY_NEW_TASK; this flag is added to the caller's own intent.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
