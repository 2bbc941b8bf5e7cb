package com.baidu.searchbox.qrcode.utils;

/**
 * Debug log helper: names the caller's place in the code for a log line.
 */
public final class LogUtils {

    private LogUtils() {
    }

    /**
     * @param tag the class name to start the line with
     * @return "tag(File.java:line) method" of the method that called this one
     */
    public static String getClassFileLineMethod(String tag) {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length < 2) {
            return tag;
        }
        StackTraceElement caller = trace[1];
        return tag + "(" + caller.getFileName() + ":" + caller.getLineNumber() + ") "
                + caller.getMethodName();
    }
}
