/*
 * Forwards each call to android.util.Log at the same level and tag. Messages pass through
 * String.valueOf, so a null message is logged as the text "null".
 */
package com.baidu.android.common.logging;

/**
 * The app's logging front: passes each message on to android.util.Log under the given tag.
 */
public final class Log {
    /**
     * Holds only static forwarders, so it is never instantiated.
     */
    private Log() {
    }

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        android.util.Log.w(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        android.util.Log.e(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, Throwable tr) {
        // Logs the throwable with an empty message.
        android.util.Log.e(tag, "", tr);
    }

    /**
     * Returns the throwable's stack trace as text, for callers that build their own messages.
     */
    public static String getStackTraceString(Throwable tr) {
        return android.util.Log.getStackTraceString(tr);
    }
}
