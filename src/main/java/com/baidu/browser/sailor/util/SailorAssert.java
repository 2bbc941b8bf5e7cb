package com.baidu.browser.sailor.util;

import com.baidu.browser.core.util.BdLog;

/**
 * Reports a condition that the engine expects to hold; a failed one is logged and the caller goes
 * on, so callers still guard the work that depends on it.
 */
public final class SailorAssert {
    private static final String TAG = "SailorAssert";

    private SailorAssert() {
    }

    public static void assertTrue(boolean condition) {
        if (!condition) {
            BdLog.e(TAG, new AssertionError("assertion failed"));
        }
    }
}
