package com.baidu.dynamic.download.config;

/**
 * The debug switch of the dynamic download module: logs and stack traces are printed only when
 * it is on.
 */
public final class DebugConfig {
    private static boolean sDebug;

    private DebugConfig() {
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }
}
