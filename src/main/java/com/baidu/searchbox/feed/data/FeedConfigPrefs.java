package com.baidu.searchbox.feed.data;

import com.baidu.searchbox.feed.FeedPrefs;

/**
 * The feed settings that the feed server's config sends (FeedDataManager stores them as they
 * change), kept in the feed preferences. Until a config arrives each getter gives the same
 * default that the config parser uses.
 */
public final class FeedConfigPrefs {
    private static final String KEY_AUTO_REFRESH_INTERVAL = "feed_auto_refresh_interval";
    private static final String KEY_AUTO_CLEAR_CACHE_INTERVAL = "feed_auto_clear_cache_interval";
    private static final String KEY_CLEAR_CACHE_VERSION = "feed_clear_cache_version";
    private static final String KEY_LAST_FILTER_TIME = "feed_last_filter_time";
    private static final String KEY_CACHE_CAPACITY = "feed_cache_capacity";
    private static final String KEY_SCROLL_FEEDBACK_INTERVAL = "feed_scroll_feedback_interval";
    private static final String KEY_REMOVE_DUPLICATE_SWITCH = "feed_remove_duplicate_switch";
    private static final String KEY_PREFETCH_SWITCH = "feed_prefetch_switch";
    private static final String KEY_PRELOAD_POSITION = "feed_preload_position";
    private static final String KEY_DISPLAY_FEEDBACK_LIMIT = "feed_display_feedback_limit";
    private static final String KEY_PREFETCH_VIDEO_COUNT = "feed_prefetch_video_count";
    private static final String KEY_AUTO_PLAY_SWITCH = "feed_auto_play_switch";
    private static final String KEY_PREVIEW_6S_SWITCH = "feed_preview_6s_switch";

    private FeedConfigPrefs() {
    }

    public static long getAutoRefreshInterval() {
        return FeedPrefs.getLong(KEY_AUTO_REFRESH_INTERVAL, 1800000L);
    }

    public static void setAutoRefreshInterval(long interval) {
        FeedPrefs.putLong(KEY_AUTO_REFRESH_INTERVAL, interval);
    }

    public static long getAutoClearCacheInterval() {
        return FeedPrefs.getLong(KEY_AUTO_CLEAR_CACHE_INTERVAL, 18 * 86400000L);
    }

    public static void setAutoClearCacheInterval(long interval) {
        FeedPrefs.putLong(KEY_AUTO_CLEAR_CACHE_INTERVAL, interval);
    }

    public static String getCacheVersion() {
        return FeedPrefs.getString(KEY_CLEAR_CACHE_VERSION, "0");
    }

    public static void setClearCacheVersion(String version) {
        FeedPrefs.putString(KEY_CLEAR_CACHE_VERSION, version);
    }

    public static String getLastFilterTime() {
        return FeedPrefs.getString(KEY_LAST_FILTER_TIME, "");
    }

    public static void setLastFilterTime(String filterTs) {
        FeedPrefs.putString(KEY_LAST_FILTER_TIME, filterTs);
    }

    public static int getCacheCapacity() {
        return FeedPrefs.getInt(KEY_CACHE_CAPACITY, 20);
    }

    public static void setCacheCapacity(int capacity) {
        FeedPrefs.putInt(KEY_CACHE_CAPACITY, capacity);
    }

    public static long getScrollFeedbackInterval() {
        return FeedPrefs.getLong(KEY_SCROLL_FEEDBACK_INTERVAL, 30 * 1000L);
    }

    public static void setScrollFeedbackInterval(long interval) {
        FeedPrefs.putLong(KEY_SCROLL_FEEDBACK_INTERVAL, interval);
    }

    public static String getRemoveDuplicateSwitch() {
        return FeedPrefs.getString(KEY_REMOVE_DUPLICATE_SWITCH, "1");
    }

    public static void setRemoveDuplicateSwitch(String value) {
        FeedPrefs.putString(KEY_REMOVE_DUPLICATE_SWITCH, value);
    }

    public static String getPrefetchSwitch() {
        return FeedPrefs.getString(KEY_PREFETCH_SWITCH, "1");
    }

    public static void setPrefetchSwitch(String value) {
        FeedPrefs.putString(KEY_PREFETCH_SWITCH, value);
    }

    public static int getPreloadPosition() {
        return FeedPrefs.getInt(KEY_PRELOAD_POSITION, 0);
    }

    public static void setPreloadPosition(int position) {
        FeedPrefs.putInt(KEY_PRELOAD_POSITION, position);
    }

    public static int getDisplayFeedbackLimit() {
        return FeedPrefs.getInt(KEY_DISPLAY_FEEDBACK_LIMIT, 0);
    }

    public static void setDisplayFeedbackLimit(int limit) {
        FeedPrefs.putInt(KEY_DISPLAY_FEEDBACK_LIMIT, limit);
    }

    public static int getPrefetchVideoCount() {
        return FeedPrefs.getInt(KEY_PREFETCH_VIDEO_COUNT, 0);
    }

    public static void setPrefetchVideoCount(int count) {
        FeedPrefs.putInt(KEY_PREFETCH_VIDEO_COUNT, count);
    }

    public static String getAutoPlaySwitch() {
        return FeedPrefs.getString(KEY_AUTO_PLAY_SWITCH, "1");
    }

    public static void setAutoPlaySwitch(String value) {
        FeedPrefs.putString(KEY_AUTO_PLAY_SWITCH, value);
    }

    public static String getPreview6sSwitch() {
        return FeedPrefs.getString(KEY_PREVIEW_6S_SWITCH, "0");
    }

    public static void setPreview6sSwitch(String value) {
        FeedPrefs.putString(KEY_PREVIEW_6S_SWITCH, value);
    }
}
