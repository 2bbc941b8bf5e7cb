package com.baidu.searchbox.story;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;

/**
 * Helpers shared by the novel shelf, reader and download code.
 */
public final class StoryUtils {
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    private StoryUtils() {
    }

    /** Logs {@code message} from {@code method} of {@code tag} in debug builds. */
    public static void printLog(String tag, String method, String message) {
        if (DEBUG) {
            Log.d(tag, method + ": " + message);
        }
    }
}
