/*
 * Static wrappers over android.util.Log; the overloads without a tag log under DEFAULT_TAG, and
 * every message passes through String.valueOf.
 */
package com.baidu.browser.core.util;

import android.util.Log;

/**
 * The browser's log: each call goes to android.util.Log under the given tag, or under
 * {@link #DEFAULT_TAG} where the caller names none.
 */
public final class BdLog {
    private static final String DEFAULT_TAG = "BdLog";

    private BdLog() {
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void i(Throwable t) {
        // The throwable's text becomes the message and its stack trace follows, at info level.
        Log.i(DEFAULT_TAG, String.valueOf(t), t);
    }

    public static void w(String msg) {
        w(DEFAULT_TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }

    public static void printStackTrace(Throwable t) {
        // Logs only the throwable with its stack trace, at warning level.
        Log.w(DEFAULT_TAG, t);
    }
}
