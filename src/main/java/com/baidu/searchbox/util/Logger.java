package com.baidu.searchbox.util;

import com.baidu.android.common.logging.Log;

/**
 * Warnings and errors of the voice and request code, as the logging Log writes them.
 */
public final class Logger {
    private Logger() {
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
