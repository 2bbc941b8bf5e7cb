package com.baidu.searchbox.util;

import com.baidu.android.common.logging.Log;

/**
 * A debug line of the order screens.
 */
public final class ClickableUserSpan {
    private static final String TAG = "ClickableUserSpan";

    private ClickableUserSpan() {
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
