/*
 * Static helpers pass debug, info and error messages, and a throwable's stack trace, to
 * android.util.Log, and every call returns without logging unless AppContextHolder.GLOBAL_DEBUG is
 * set.
 */
package com.baidu.searchbox.discovery.novel;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;

/**
 * Log helper of the novel pages: writes to the Android log only in debug builds.
 */
public final class NovelLog {

    /** Level of a log line; LogLevelSwitchMap maps it to the matching Log call. */
    public enum LogLevel {
        VERBOSE, DEBUG, INFO, WARN, ERROR
    }

    private NovelLog() {
    }

    public static void d(String tag, String msg) {
        log(LogLevel.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(LogLevel.INFO, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(LogLevel.ERROR, tag, msg);
    }

    /**
     * Logs the full stack trace at info level under the fixed tag NovelLog, and skips a null
     * throwable.
     */
    public static void i(Throwable e) {
        if (AppContextHolder.GLOBAL_DEBUG && e != null) {
            Log.i("NovelLog", Log.getStackTraceString(e));
        }
    }

    private static void log(LogLevel level, String tag, String msg) {
        if (!AppContextHolder.GLOBAL_DEBUG) {
            return;
        }
        // A null message is replaced by the text "null" before it reaches Log.
        String text = msg == null ? "null" : msg;
        // The cases are the values the switch map holds for each ordinal, not the ordinals, so
        // case 1 is not VERBOSE. A value that matches none of them falls to default and logs
        // nothing.
        switch (LogLevelSwitchMap.$SwitchMap$com$baidu$searchbox$discovery$novel$NovelLog$LogLevel[level.ordinal()]) {
            case 1:
                Log.d(tag, text);
                break;
            case 2:
                Log.e(tag, text);
                break;
            case 3:
                Log.i(tag, text);
                break;
            case 4:
                Log.v(tag, text);
                break;
            case 5:
                Log.w(tag, text);
                break;
            default:
                break;
        }
    }
}
