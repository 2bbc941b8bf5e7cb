package com.baidu.android.common.util;

/**
 * Switch checks of the common library: a switch is on only when its caller turns it on.
 */
public final class SwitcherUtils {
    private SwitcherUtils() {
    }

    /** Answers whether the switch given by the caller is on. */
    public static boolean check(boolean on) {
        return on;
    }
}
