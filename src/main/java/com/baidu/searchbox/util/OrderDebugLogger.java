package com.baidu.searchbox.util;

import com.baidu.android.common.logging.Log;

/**
 * A debug line of the order screens.
 */
public final class OrderDebugLogger {
    private static final String TAG = "OrderDebugLogger";

    private OrderDebugLogger() {
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
