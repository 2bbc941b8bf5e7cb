package com.baidu.searchbox.util;

import android.text.TextUtils;

import com.baidu.searchbox.search.SuggestionSource;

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

    /** True when the source's previous query (feed or web) was not empty. */
    public static boolean hasLastQuery(SuggestionSource source, String lastWebQuery, String lastFeedQuery) {
        return !TextUtils.isEmpty(source == SuggestionSource.FEED ? lastFeedQuery : lastWebQuery);
    }

    /** True for the first request of a new input: the source's previous query was empty and this one is not. */
    public static boolean shouldTraceRequest(SuggestionSource source, String query, String lastWebQuery,
            String lastFeedQuery) {
        return !TextUtils.isEmpty(query) && !hasLastQuery(source, lastWebQuery, lastFeedQuery);
    }

    /** The text cut to at most maxLength characters. */
    public static String truncate(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength);
    }
}
