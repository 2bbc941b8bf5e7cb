/*
 * Turns an epoch-millisecond timestamp into display text for a past event. It compares the
 * timestamp with local midnight today and with local midnight on the same day one month back, both
 * built with Calendar. Text from string resources covers today and the last month. Older stamps
 * are formatted as dates, and any exception falls back to the raw number.
 */
package com.baidu.searchbox.timeformat;

import android.content.Context;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RelativeTimeFormatter {
    public static Interceptable $ic = null;
    public static long SECOND_MILLIS = 1000;
    public static long MINUTE_MILLIS = 60 * 1000;
    public static long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    /**
     * 24 hours of 3,600,000 ms gives DAY_MILLIS = 86,400,000.
     */
    public static long DAY_MILLIS = 24 * HOUR_MILLIS;

    /**
     * Formats a past timestamp as "seconds/minutes/hours before" for today, "days before" within
     * the last month, and as a date otherwise. Future timestamps are treated as now.
     */
    public static String formatRelativeTime(Context context, long j) {
        InterceptResult invokeCommon;
        String string;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeCommon = interceptable.invokeCommon(32066, null, new Object[]{context, j})) == null) {
            try {
                long currentTimeMillis = System.currentTimeMillis();
                // elapsed is taken from the caller's j before clamping, so a future j leaves
                // elapsed negative; hours and minutes are then zero or below and the seconds text
                // is chosen.
                long elapsed = currentTimeMillis - j;
                if (elapsed < 0) {
                    j = currentTimeMillis;
                }
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(j);
                Calendar todayStart = Calendar.getInstance();
                // Field 1 is the year; this flag only picks the shorter date pattern for older
                // stamps in the current year.
                boolean z = instance.get(1) == todayStart.get(1);
                long elapsedInDay = elapsed % DAY_MILLIS;
                // Example: 2 h 30 min ago gives elapsed 9,000,000 ms, so hours 2 and minutes 30;
                // the hour text wins because it is tested first.
                long hours = elapsedInDay / HOUR_MILLIS;
                long minutes = (elapsedInDay % HOUR_MILLIS) / MINUTE_MILLIS;
                // Fields 11 to 14 are hour of day, minute, second and millisecond. Clearing them
                // moves todayStart to local midnight today.
                todayStart.set(11, 0);
                todayStart.set(12, 0);
                todayStart.set(13, 0);
                todayStart.set(14, 0);
                Calendar yesterdayStart = Calendar.getInstance();
                yesterdayStart.add(5, -1);
                yesterdayStart.set(11, 0);
                yesterdayStart.set(12, 0);
                yesterdayStart.set(13, 0);
                yesterdayStart.set(14, 0);
                Calendar twoDaysAgoStart = Calendar.getInstance();
                twoDaysAgoStart.add(5, -2);
                twoDaysAgoStart.set(11, 0);
                twoDaysAgoStart.set(12, 0);
                twoDaysAgoStart.set(13, 0);
                twoDaysAgoStart.set(14, 0);
                Calendar monthAgoStart = Calendar.getInstance();
                // Field 2 is the month, so this becomes midnight on the same day of the previous
                // month.
                monthAgoStart.add(2, -1);
                monthAgoStart.set(11, 0);
                monthAgoStart.set(12, 0);
                monthAgoStart.set(13, 0);
                monthAgoStart.set(14, 0);
                // after() is strict, so a stamp exactly at today's midnight falls to the day
                // branch.
                if (instance.after(todayStart)) {
                    if (hours > 0) {
                        string = String.format(context.getString(R.string.liveshow_teletext_time_hour_before), Long.valueOf(hours));
                    } else if (minutes > 0) {
                        string = String.format(context.getString(R.string.liveshow_teletext_time_min_before), Long.valueOf(minutes));
                    } else {
                        string = context.getString(R.string.liveshow_teletext_time_sec_before);
                    }
                } else if (instance.after(monthAgoStart)) {
                    // Whole days from the stamp to today's midnight, plus one: yesterday 15:00 is
                    // 9 h before midnight, 0 + 1 = 1; three days ago at 10:00 is 2 days 14 h, 2 +
                    // 1 = 3.
                    string = String.format(context.getString(R.string.liveshow_teletext_time_day_before), Integer.valueOf((int) ((todayStart.getTimeInMillis() - instance.getTimeInMillis()) / DAY_MILLIS) + 1));
                } else if (z) {
                    // Older than a month but in this year gives month-day only; earlier years add
                    // the year and time.
                    string = new SimpleDateFormat("MM-dd", Locale.getDefault()).format(instance.getTime());
                } else {
                    string = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(instance.getTime());
                }
                return string;
            } catch (Exception e) {
                // Any failure, such as a resource or format error, returns the millisecond value,
                // already clamped to now if it was in the future.
                return String.valueOf(j);
            }
        } else {
            return (String) invokeCommon.objValue;
        }
    }
}
