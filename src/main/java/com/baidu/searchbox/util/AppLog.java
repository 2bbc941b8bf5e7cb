/*
 * Static pass-throughs from the app's log calls to the logging library's Log, one per level,
 * keeping tag and message and, for the three-argument e, the throwable.
 */
package com.baidu.searchbox.util;

import com.baidu.android.common.logging.Log;

/**
 * The app's log, as the logging Log writes it.
 */
public final class AppLog {
    private AppLog() {
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
