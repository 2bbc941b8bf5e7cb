/*
 * Wraps android.util.Log so that every level prints only while QAConfig.DEBUG is true. With the
 * constant set to false, each call returns without output.
 */
package com.baidu.mms.voicesearch.voice.common;

import android.util.Log;

/**
 * 语音搜索的日志输出, 只在调试时打印
 */
public class AppLogger {

    private static boolean isLoggable() {
        return QAConfig.DEBUG;
    }

    public static void v(String tag, String msg) {
        if (isLoggable()) {
            // String.valueOf turns a null message into the text null before it reaches Log.
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (isLoggable()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (isLoggable()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (isLoggable()) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isLoggable()) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
