/*
 * Counts lock screen refreshes per day in LockScreenPrefs. recordRefresh must call
 * computeRefreshCount before it stores the new time, because the count depends on the previously
 * stored last refresh time.
 */
package com.baidu.searchbox.lockscreen.util;

import com.baidu.searchbox.lockscreen.LockScreenPrefs;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Calendar;

public class RefreshCounter {
    public static Interceptable $ic;

    /**
     * Counts the coming refresh: the stored count plus one if the last refresh was
     * on the same day, otherwise 1.
     */
    public static int computeRefreshCount() {
        InterceptResult invokeV;
        long previousCount;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(29506, null)) != null) {
            return invokeV.intValue;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long lastRefreshTime = LockScreenPrefs.getLong("key_lockscreen_last_refresh_time_local", 0L);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(lastRefreshTime);
        // The calendar is cut to the start of the last refresh's day. After the add it marks the
        // next day's start, which gives the window tested below.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        long timeInMillis = calendar.getTimeInMillis();
        calendar.add(5, 1);
        // Both bounds are strict, so a time exactly at the day's start counts as a new day.
        // Example: a stored count of 3 from earlier today gives 4, while a last refresh yesterday,
        // or none stored (time 0), gives 1.
        if (currentTimeMillis < calendar.getTimeInMillis() && currentTimeMillis > timeInMillis) {
            // A missing count defaults to 1, so a same-day time with no stored count yields 2.
            previousCount = LockScreenPrefs.getInt("key_lockscreen_refresh_count", 1);
        } else {
            previousCount = 0;
        }
        return ((int) previousCount) + 1;
    }

    public static void recordRefresh() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29505, null) == null) {
            int computeRefreshCount = computeRefreshCount();
            LockScreenPrefs.putLong("key_lockscreen_last_refresh_time_local", System.currentTimeMillis());
            LockScreenPrefs.putInt("key_lockscreen_refresh_count", computeRefreshCount);
        }
    }
}
