/*
 * Static wrapper around a named PreferenceStore that holds the lottery's persisted state: the raw
 * config content, the start of the tracked day in millis, the daily play and animation counts, and
 * the two manual-close flags. Every getter falls back to null, 0 or false when the store is null
 * or the key is absent, and every setter is skipped when the store is null.
 */
package com.baidu.searchbox.home.feed.video.lottery;

import com.baidu.searchbox.common.preference.PreferenceStore;

public class LotteryPrefs {

    public static final PreferenceStore prefs = new PreferenceStore("com.baidu.searchbox.home.feed.video.lottery.video_lottery_prefs");

    /**
     * A null content is ignored, so the previously stored value is kept.
     */
    public static void putContent(String content) {
        if (content != null && prefs != null) {
            prefs.putString("content", content);
        }
    }

    public static String getContent() {
        String result = null;
        if (prefs != null) {
            result = prefs.getString("content", null);
        }
        return result;
    }

    /**
     * VideoLotteryManager treats a stored 0 as no day recorded yet and resets all counters.
     */
    public static void putCurrentDay(long millis) {
        if (prefs != null) {
            prefs.putLong("current_day", millis);
        }
    }

    public static long getCurrentDay() {
        long result = 0L;
        if (prefs != null) {
            result = prefs.getLong("current_day", 0L);
        }
        return result;
    }

    public static void putPlayCount(int count) {
        if (prefs != null) {
            prefs.putInt("play_number", count);
        }
    }

    public static int getPlayCount() {
        int result = 0;
        if (prefs != null) {
            result = prefs.getInt("play_number", 0);
        }
        return result;
    }

    /**
     * Holds how many times the banner animation has been shown on the tracked day.
     */
    public static void putDynamicCount(int count) {
        if (prefs != null) {
            prefs.putInt("dynamic_count", count);
        }
    }

    public static int getDynamicCount() {
        int result = 0;
        if (prefs != null) {
            result = prefs.getInt("dynamic_count", 0);
        }
        return result;
    }

    public static void putDetailManuallyClosed(boolean status) {
        if (prefs != null) {
            prefs.putBoolean("detail_manual_close", status);
        }
    }

    public static boolean isDetailManuallyClosed() {
        boolean result = false;
        if (prefs != null) {
            result = prefs.getBoolean("detail_manual_close", false);
        }
        return result;
    }

    public static void putChannelManuallyClosed(boolean status) {
        if (prefs != null) {
            prefs.putBoolean("channel_manual_close", status);
        }
    }

    public static boolean isChannelManuallyClosed() {
        boolean result = false;
        if (prefs != null) {
            result = prefs.getBoolean("channel_manual_close", false);
        }
        return result;
    }
}
