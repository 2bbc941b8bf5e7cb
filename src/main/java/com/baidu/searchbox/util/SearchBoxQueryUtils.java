package com.baidu.searchbox.util;

import android.text.TextUtils;

import com.baidu.searchbox.search.SuggestionSource;
import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Query text checks of the search box, and its feed search reports.
 */
public final class SearchBoxQueryUtils {
    private SearchBoxQueryUtils() {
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

    /** A feed suggestion was picked (type "sug") in the search box opened from entrance. */
    public static void reportFeedSug(String entrance, String type, SuggestionSource lastSource) {
        reportFeed(entrance, type, lastSource);
    }

    /** The search box switched to the feed source. */
    public static void reportFeedEnter(String entrance, SuggestionSource lastSource) {
        reportFeed(entrance, "enter", lastSource);
    }

    /**
     * Feed search events go out as UBC event 534 (the search box's history and source events)
     * with from set to "feed"; value is the source shown before, in lower case.
     */
    private static void reportFeed(String entrance, String type, SuggestionSource lastSource) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", "feed");
            jsonObject.put("page", entrance);
            jsonObject.put("type", type);
            jsonObject.put("value", lastSource == null ? "" : lastSource.name().toLowerCase());
            UBC.onEvent("534", jsonObject.toString());
        } catch (JSONException e) {
            // only non-finite numbers are refused
        }
    }
}
