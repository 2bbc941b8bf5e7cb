/*
 * Counts feed refreshes per feed id within one local calendar day. It keeps the last refresh time
 * and the running count in VideoPrefs under keys suffixed with the feed id, and prefType selects
 * the store. recordRefresh gets the next count from getRefreshCount and then saves both values.
 */
package com.baidu.searchbox.home.feed.video.helper;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Calendar;

public class RefreshCounter {
    public static Interceptable $ic;

    /**
     * 返回本次刷新的次数：
     * 与上次刷新在同一天时，为sp中已记录的次数加一；否则为1
     */
    public static int getRefreshCount(int prefType, String feedId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeIL = interceptable.invokeIL(20469, null, prefType, feedId);
            if (invokeIL != null) {
                return invokeIL.intValue;
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        long lastRefreshTime = VideoPrefs.getLong2("key_feed_last_refresh_time_local_" + feedId, 0L, prefType);
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(lastRefreshTime);
        // Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so this
        // truncates the last refresh time to the start of its day; field 5 below is DATE, which
        // gives the start of the next day.
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        long timeInMillis = instance.getTimeInMillis();
        instance.add(5, 1);
        // Example: last refresh at 09:00 and now 22:00 the same day with a stored count of 3
        // returns 4, while 00:30 the next day returns 1. With no stored time the last time is 0,
        // the epoch's day, so the result is 1, and a current time at or before the day's start
        // also gives 1.
        return (currentTimeMillis >= instance.getTimeInMillis() || currentTimeMillis <= timeInMillis) ? 1 : VideoPrefs.getInt3("key_feed_refresh_count_" + feedId, 1, prefType) + 1;
    }

    public static void recordRefresh(int prefType, String feedId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(20470, null, prefType, feedId) == null) {
            // The count must be computed before the time is overwritten, because getRefreshCount
            // compares the current time against the stored last time.
            int refreshCount = getRefreshCount(prefType, feedId);
            long currentTimeMillis = System.currentTimeMillis();
            VideoPrefs.putLong2("key_feed_last_refresh_time_local_" + feedId, currentTimeMillis, prefType);
            VideoPrefs.putInt2("key_feed_refresh_count_" + feedId, refreshCount, prefType);
        }
    }
}
