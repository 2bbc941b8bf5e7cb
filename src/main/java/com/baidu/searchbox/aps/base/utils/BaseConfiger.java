package com.baidu.searchbox.aps.base.utils;

/**
 * Switches of the plugin framework. Debug output (stack traces, logs) is printed only when
 * debug is set.
 */
public final class BaseConfiger {
    private static boolean sDebug;

    private BaseConfiger() {
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }
}
