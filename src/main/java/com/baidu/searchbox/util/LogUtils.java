package com.baidu.searchbox.util;

/**
 * A log line's origin: the tag with the file, line and method of the caller.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static String getClassFileLineMethod(String tag) {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length < 2) {
            return tag;
        }
        StackTraceElement caller = stack[1];
        return tag + "[" + caller.getFileName() + ":" + caller.getLineNumber() + "] " + caller.getMethodName();
    }
}
