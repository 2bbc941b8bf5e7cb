package com.baidu.android.imsdk.stat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * When the statistics last went up, per timer key (and sub key, when one is given), kept in
 * preferences. A regular upload waits a day after the last one; a forced one waits an hour.
 */
public class RequsetTimerUtils {
    private static final String PREFS = "imsdk_stat_upload_time";
    private static final long UPLOAD_INTERVAL = 24L * 60 * 60 * 1000;
    private static final long FORCE_UPLOAD_INTERVAL = 60L * 60 * 1000;

    public static boolean isNeedToUpload(Context context, String key, String subKey) {
        return elapsed(context, key, subKey) >= UPLOAD_INTERVAL;
    }

    public static boolean isForceToUpload(Context context, String key, String subKey) {
        return elapsed(context, key, subKey) >= FORCE_UPLOAD_INTERVAL;
    }

    public static void updateUploadTime(Context context, String key, String subKey) {
        prefs(context).edit().putLong(name(key, subKey), System.currentTimeMillis()).apply();
    }

    private static long elapsed(Context context, String key, String subKey) {
        return System.currentTimeMillis() - prefs(context).getLong(name(key, subKey), 0L);
    }

    private static String name(String key, String subKey) {
        return subKey == null ? key : key + "_" + subKey;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
