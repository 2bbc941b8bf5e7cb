package com.baidu.searchbox.util;

import com.baidu.android.common.logging.Log;

/**
 * A warning line in the debug log.
 */
public final class DebugLog {
    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }
}
