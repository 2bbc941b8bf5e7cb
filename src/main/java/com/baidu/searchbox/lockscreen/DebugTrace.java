package com.baidu.searchbox.lockscreen;

import android.util.Log;

/**
 * Traces the lock screen's screen and service steps to the log in debug builds.
 */
public class DebugTrace {
    private static final String TAG = "LockScreenTrace";

    public static void rt(String message) {
        if (com.baidu.searchbox.AppContextHolder.GLOBAL_DEBUG) {
            Log.d(TAG, message);
        }
    }
}
