package com.baidu.searchbox.util.usage;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The app's use counts kept in the default preferences: the uses of the current version and the
 * uses of all versions. Both are 0 until a use is counted.
 */
public class UsageCounter {
    private static final String KEY_CURRENT = "usage_count_current";
    private static final String KEY_TOTAL = "usage_count_total";

    public static int getCurrentCount(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_CURRENT, 0);
    }

    public static int getTotalCount(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_TOTAL, 0);
    }
}
