/*
 * Each setting is a pair of static methods, a getter and a setter, that share one key constant and
 * pass the list type on to VideoPrefs. Times are longs with defaults written as millisecond
 * products. Versions, the filter time and the two switches are strings, and limits and positions
 * are ints. Nothing is cached here, so every getter reads VideoPrefs again.
 */
package com.baidu.searchbox.home.feed.video.data;

import com.baidu.searchbox.home.feed.video.helper.VideoPrefs;

/**
 * The settings that the video feed server's config sends (VideoBaseDataManager.applyConfig stores
 * them as they change), kept per video list type in that type's video preferences. Until a config
 * arrives each getter gives the value the data manager starts with, or the config parser's default.
 */
public final class FeedSettings {
    /**
     * The key strings are the same for every list type; the type goes to VideoPrefs beside the
     * key, never into it.
     */
    private static final String KEY_MAX_CACHE_AGE = "video_feed_max_cache_age";
    private static final String KEY_REFRESH_INTERVAL = "video_feed_refresh_interval";
    private static final String KEY_CACHE_VERSION = "video_feed_cache_version";
    private static final String KEY_FILTER_TS = "video_feed_filter_ts";
    private static final String KEY_AUTO_CLEAR_CACHE_LIMIT = "video_feed_auto_clear_cache_limit";
    private static final String KEY_SCROLL_FEEDBACK_INTERVAL = "video_feed_scroll_feedback_interval";
    private static final String KEY_REMOVE_DUPLICATE_SWITCH = "video_feed_remove_duplicate_switch";
    private static final String KEY_PREFETCH_SWITCH = "video_feed_prefetch_switch";
    private static final String KEY_PRELOAD_POSITION = "video_feed_preload_position";
    private static final String KEY_DISPLAY_FEEDBACK_LIMIT = "video_feed_display_feedback_limit";

    private FeedSettings() {
    }

    public static long getMaxCacheAge(int type) {
        // Default 2*60*60*1000 = 7,200,000 ms, two hours.
        return VideoPrefs.getLong2(KEY_MAX_CACHE_AGE, 2 * 60 * 60 * 1000L, type);
    }

    public static void setMaxCacheAge(long age, int type) {
        VideoPrefs.putLong2(KEY_MAX_CACHE_AGE, age, type);
    }

    public static long getRefreshInterval(int type) {
        // Default 18*24*3600*1000L = 1,555,200,000 ms, eighteen days; 18*24*3600 = 1,555,200 is
        // still an int, and only the final multiplication by 1000L is done in long.
        return VideoPrefs.getLong2(KEY_REFRESH_INTERVAL, 18 * 24 * 3600 * 1000L, type);
    }

    public static void setRefreshInterval(long interval, int type) {
        VideoPrefs.putLong2(KEY_REFRESH_INTERVAL, interval, type);
    }

    public static String getCacheVersion(int type) {
        // Starts as "0" until a config stores a version string.
        return VideoPrefs.getString3(KEY_CACHE_VERSION, "0", type);
    }

    public static void setCacheVersion(String version, int type) {
        VideoPrefs.putString2(KEY_CACHE_VERSION, version, type);
    }

    /** The time of the last filter list the server sent, as setFilterTs stored it. */
    public static String getLastFilterTime(int type) {
        // Reads the key that setFilterTs writes, despite the different method name; "0" until
        // then.
        return VideoPrefs.getString3(KEY_FILTER_TS, "0", type);
    }

    public static void setFilterTs(String filterTs, int type) {
        VideoPrefs.putString2(KEY_FILTER_TS, filterTs, type);
    }

    public static int getAutoClearCacheLimit(int type) {
        // Default limit of 20.
        return VideoPrefs.getInt3(KEY_AUTO_CLEAR_CACHE_LIMIT, 20, type);
    }

    public static void setAutoClearCacheLimit(int limit, int type) {
        VideoPrefs.putInt2(KEY_AUTO_CLEAR_CACHE_LIMIT, limit, type);
    }

    public static long getScrollFeedbackInterval(int type) {
        // Default 30 * 1000 = 30,000 ms.
        return VideoPrefs.getLong2(KEY_SCROLL_FEEDBACK_INTERVAL, 30 * 1000L, type);
    }

    public static void setScrollFeedbackInterval(long interval, int type) {
        VideoPrefs.putLong2(KEY_SCROLL_FEEDBACK_INTERVAL, interval, type);
    }

    public static String getRemoveDuplicateSwitch(int type) {
        // Switches are stored as text, with "1" as the default, so callers compare strings rather
        // than booleans.
        return VideoPrefs.getString3(KEY_REMOVE_DUPLICATE_SWITCH, "1", type);
    }

    public static void setRemoveDuplicateSwitch(String value, int type) {
        VideoPrefs.putString2(KEY_REMOVE_DUPLICATE_SWITCH, value, type);
    }

    public static String getPrefetchSwitch(int type) {
        return VideoPrefs.getString3(KEY_PREFETCH_SWITCH, "1", type);
    }

    public static void setPrefetchSwitch(String value, int type) {
        VideoPrefs.putString2(KEY_PREFETCH_SWITCH, value, type);
    }

    public static int getPreloadPosition(int type) {
        // Default position 0 until a config sets one.
        return VideoPrefs.getInt3(KEY_PRELOAD_POSITION, 0, type);
    }

    public static void setPreloadPosition(int position, int type) {
        VideoPrefs.putInt2(KEY_PRELOAD_POSITION, position, type);
    }

    public static int getDisplayFeedbackLimit(int type) {
        // Default limit 0 until a config stores one.
        return VideoPrefs.getInt3(KEY_DISPLAY_FEEDBACK_LIMIT, 0, type);
    }

    public static void setDisplayFeedbackLimit(int limit, int type) {
        VideoPrefs.putInt2(KEY_DISPLAY_FEEDBACK_LIMIT, limit, type);
    }
}
