package com.baidu.browser.sailor.util;

import com.baidu.browser.core.util.BdLog;

/**
 * Flags a state the engine does not expect: a condition that holds, an object that is there, or
 * two objects that are the same. It is logged and the caller goes on.
 */
public final class Checks {
    private static final String TAG = "Checks";

    private Checks() {
    }

    public static void check(boolean unexpected) {
        if (unexpected) {
            BdLog.w(TAG, "unexpected state");
        }
    }

    public static void check(Object unexpected) {
        if (unexpected != null) {
            BdLog.w(TAG, "unexpected object: " + unexpected);
        }
    }

    public static void checkSame(Object a, Object b) {
        if (a != null && a == b) {
            BdLog.w(TAG, "unexpected same object: " + a);
        }
    }
}
