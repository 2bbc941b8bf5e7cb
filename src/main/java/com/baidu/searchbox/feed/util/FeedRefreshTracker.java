/*
 * Counts refreshes per local calendar day, keyed by the time argument appended to two FeedPrefs
 * key prefixes. recordRefresh gets the next count from getRefreshCountToday and then stores it
 * with the current time, and the count restarts at 1 on a new day. A static initializer first
 * moves two legacy entries out of the default SharedPreferences.
 */
package com.baidu.searchbox.feed.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.baidu.searchbox.feed.FeedPrefs;
import com.baidu.searchbox.feed.FeedState;

import java.util.Calendar;

public class FeedRefreshTracker {
    static {
        // Runs when the class loads, before either method can read or write the keys.
        migrateLegacyPrefs();
    }

    /**
     * 上次刷新在今天时返回已记录的次数加一，否则返回 1
     */
    public static int getRefreshCountToday(String time) {
        int result = 1;
        long currentTimeMillis = System.currentTimeMillis();
        long lastRefreshTimeLocal = FeedPrefs.getLong(
                "key_feed_last_refresh_time_local_" + time, 0);
        // The window is the stored time's local day, truncated to midnight and then extended by
        // one day; for example, 09:30 gives midnight to the next midnight. When no time is stored,
        // the value reads as 0, which falls on a long-past day, so the result is 1.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(lastRefreshTimeLocal);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long lastTimeMillis = calendar.getTimeInMillis();
        calendar.add(Calendar.DATE, 1);
        long maxTimeMillis = calendar.getTimeInMillis();
        // Both bounds are exclusive. With a stored count of 3 and the current time inside the
        // window, the result is 4; a missing count defaults to 1 and gives 2.
        if (currentTimeMillis < maxTimeMillis && currentTimeMillis > lastTimeMillis) {
            result = FeedPrefs.getInt(
                    "key_feed_refresh_count_" + time, 1);
            result++;
        }
        return result;
    }

    public static void recordRefresh(String time) {
        // The count must be computed before the time is overwritten, because it reads the stored
        // time.
        final int refreshCountToday = FeedRefreshTracker.getRefreshCountToday(time);
        final long currentTimeMillis = System.currentTimeMillis();
        FeedPrefs.putLong("key_feed_last_refresh_time_local_" + time,
                currentTimeMillis);
        FeedPrefs.putInt("key_feed_refresh_count_" + time, refreshCountToday);
    }

    /**
     * 将 DefaultSharedPreference 中的旧数据迁移到 FeedPrefs，只执行一次
     */
    private static void migrateLegacyPrefs() {
        // The flag is set only after the copy, so later class loads skip the default preferences.
        if (FeedPrefs.getInt("key_has_migrated_ad_sp_in_7_6", 0) != 1) {
            final SharedPreferences df = PreferenceManager.getDefaultSharedPreferences(FeedState.getAppContext());

            if (df.contains("key_feed_last_refresh_time_local_")) {
                FeedPrefs.putLong("key_feed_last_refresh_time_local_", df.getLong("key_feed_last_refresh_time_local_", 0));
                df.edit().remove("key_feed_last_refresh_time_local_").apply();
            }

            if (df.contains("key_feed_refresh_count_")) {
                FeedPrefs.putInt("key_feed_refresh_count_", df.getInt("key_feed_refresh_count_", 0));
                df.edit().remove("key_feed_refresh_count_").apply();
            }

            // mark this sp as migrated
            FeedPrefs.putInt("key_has_migrated_ad_sp_in_7_6", 1);
        }
    }
}
