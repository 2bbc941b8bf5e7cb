// Stand-in for the speech engine SDK's logger: writes to the Android log at or above the level set.
package com.baidu.speech.utils;

import android.util.Log;

public class LogUtil {
    private static int logLevel = Log.ERROR;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    private static String join(String... msgs) {
        StringBuilder sb = new StringBuilder();
        for (String msg : msgs) {
            sb.append(msg);
        }
        return sb.toString();
    }

    public static void d(String tag, String... msgs) {
        if (logLevel <= Log.DEBUG) {
            Log.d(tag, join(msgs));
        }
    }

    public static void w(String tag, String... msgs) {
        if (logLevel <= Log.WARN) {
            Log.w(tag, join(msgs));
        }
    }

    public static void e(String tag, String... msgs) {
        if (logLevel <= Log.ERROR) {
            Log.e(tag, join(msgs));
        }
    }
}
