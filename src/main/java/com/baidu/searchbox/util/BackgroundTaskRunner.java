package com.baidu.searchbox.util;

import android.text.TextUtils;

/**
 * Query text checks of the search box.
 */
public final class BackgroundTaskRunner {
    private BackgroundTaskRunner() {
    }

    /** Empty or only blanks. */
    public static boolean isEmptyInput(String input) {
        return input == null || TextUtils.isEmpty(input.trim());
    }

    /** True when the user starts typing a new query: the last queries were empty and this one is not. */
    public static boolean isInputStart(String lastWebQuery, String lastFeedQuery, String query) {
        return TextUtils.isEmpty(lastWebQuery) && TextUtils.isEmpty(lastFeedQuery) && !TextUtils.isEmpty(query);
    }

    /** The text cut to at most maxLength characters. */
    public static String truncate(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength);
    }
}
