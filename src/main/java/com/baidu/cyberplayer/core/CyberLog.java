package com.baidu.cyberplayer.core;

import android.util.Log;

/**
 * The player core's log: each level writes to the Android log under the caller's tag.
 */
public class CyberLog {

    /** 1 writes the statistics log lines base64-encoded, any other value as plain text. */
    public static int logOutput = 0;

    private CyberLog() {
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logException(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
