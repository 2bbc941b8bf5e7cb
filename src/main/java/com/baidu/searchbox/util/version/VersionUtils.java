package com.baidu.searchbox.util.version;

import android.content.Context;

import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.Utility;

/**
 * The version code the app ran with before this process, and the one it runs with now.
 */
public final class VersionUtils {
    private static final String KEY_VERSION_CODE = "key_version_code";

    /** The version code read from the preferences the first time this process asks; -1 until then. */
    private static int sOldVersionCode = -1;

    private VersionUtils() {
    }

    /**
     * The version code that the previous run recorded, 0 when the app runs for the first time. The
     * first call of a process records the current code for the next run.
     */
    public static synchronized int getOldVersionCode(Context context) {
        if (sOldVersionCode < 0) {
            sOldVersionCode = PreferenceUtils2.getInt(KEY_VERSION_CODE, 0);
            PreferenceUtils2.setInt(KEY_VERSION_CODE, getCurrentVersionCode(context));
        }
        return sOldVersionCode;
    }

    public static int getCurrentVersionCode(Context context) {
        return Utility.getVersionCode(context);
    }
}
