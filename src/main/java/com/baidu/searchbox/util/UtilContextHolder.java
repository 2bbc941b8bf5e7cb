package com.baidu.searchbox.util;

/**
 * Holds the app's side of the utilities, which the app sets at start-up.
 */
public final class UtilContextHolder {
    private static UtilContextImpl sContext;

    private UtilContextHolder() {
    }

    public static void setContext(UtilContextImpl context) {
        sContext = context;
    }
}
