package com.baidu.searchbox.common.strings;

import com.baidu.android.common.logging.Log;

/**
 * Logs that a screen or receiver of the app was entered, with what it was given.
 */
public final class ComponentEntryLogger {
    private static final String TAG = "AppLogger";

    private ComponentEntryLogger() {
    }

    public static void log(String component, String detail) {
        Log.i(TAG, component + (detail == null ? "" : ": " + detail));
    }
}
