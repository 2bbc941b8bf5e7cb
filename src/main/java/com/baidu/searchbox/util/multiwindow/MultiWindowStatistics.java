/*
 * Logs each multi-window action as one debug line under the tag MultiWindowStatistics; each method
 * is only told whether the action is incognito, and nothing else is kept.
 */
package com.baidu.searchbox.util.multiwindow;

import com.baidu.android.common.logging.Log;

/**
 * The multi-window view's use: windows added and closed, mode switches and leaving it.
 */
public final class MultiWindowStatistics {
    private static final String TAG = "MultiWindowStatistics";

    private MultiWindowStatistics() {
    }

    /**
     * The count only goes into the text, e.g. count 3 without incognito logs "add window count=3
     * incognito=false".
     */
    public static void statAddWindow(int count, boolean incognito) {
        Log.d(TAG, "add window count=" + count + " incognito=" + incognito);
    }

    public static void statCloseWindow(boolean incognito) {
        Log.d(TAG, "close window incognito=" + incognito);
    }

    public static void statCloseAll(boolean incognito) {
        Log.d(TAG, "close all incognito=" + incognito);
    }

    public static void statModeSwitch(boolean incognito) {
        Log.d(TAG, "mode switch incognito=" + incognito);
    }

    public static void statBack(boolean incognito) {
        Log.d(TAG, "back incognito=" + incognito);
    }
}
