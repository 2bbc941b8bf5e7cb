package com.baidu.searchbox.common.activity;

import android.app.Activity;

import com.baidu.searchbox.common.strings.ActivityGuard;

/**
 * Filters out a screen started with an intent that cannot be read: it is finished before it
 * builds anything.
 */
public final class ActivityFilter {
    private ActivityFilter() {
    }

    public static boolean isFiltered(Activity activity) {
        return ActivityGuard.shouldSkipCreate(activity);
    }
}
