/*
 * Turns a millisecond timestamp into a relative or dated label. Times since today's midnight read
 * as hours, minutes or seconds ago, times within the past calendar month read as days ago, and
 * older times become a formatted date. formatTime does all the work by comparing the target
 * against calendar boundaries built from the current clock. formatRelativeTime delegates to it
 * with the clock time included for dates in other years. Both consult the static $ic hook first.
 */
package com.baidu.searchbox.liveshow.utils;

import android.content.Context;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtils {
    public static Interceptable $ic = null;
    /**
     * Millisecond units used by formatTime's arithmetic; they are public, static and not final.
     */
    public static long DAY_MILLIS = 86400000;
    public static long HOUR_MILLIS = 3600000;
    public static long MINUTE_MILLIS = 60000;
    public static long SECOND_MILLIS = 1000;

    public static String formatTime(Context context, long time, boolean withTime) {
        InterceptResult invokeCommon;
        SimpleDateFormat simpleDateFormat;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(28785, null, new Object[]{context, Long.valueOf(time), Boolean.valueOf(withTime)})) != null) {
            return (String) invokeCommon.objValue;
        }
        try {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = currentTimeMillis - time;
            // A future timestamp is clamped to now for the calendar comparisons.
            if (elapsed < 0) {
                time = currentTimeMillis;
            }
            Calendar target = Calendar.getInstance();
            target.setTimeInMillis(time);
            Calendar now = Calendar.getInstance();
            // Field 1 is Calendar.YEAR.
            int currentYear = now.get(1);
            boolean sameYear = target.get(1) == currentYear;
            // Splits the elapsed time within its last day, so 2h5m (7,500,000 ms) gives hours 2
            // and minutes 5.
            long hours = (elapsed % DAY_MILLIS) / HOUR_MILLIS;
            long minutes = ((elapsed % DAY_MILLIS) % HOUR_MILLIS) / MINUTE_MILLIS;
            Date date = new Date(time);
            Calendar todayStart = Calendar.getInstance();
            // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so each boundary is
            // set to midnight.
            todayStart.set(11, 0);
            todayStart.set(12, 0);
            todayStart.set(13, 0);
            todayStart.set(14, 0);
            Calendar yesterdayStart = Calendar.getInstance();
            // Field 5 is DAY_OF_MONTH, so this is yesterday's midnight.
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
            // Field 2 is MONTH, so this is midnight one calendar month before today.
            monthAgoStart.add(2, -1);
            monthAgoStart.set(11, 0);
            monthAgoStart.set(12, 0);
            monthAgoStart.set(13, 0);
            monthAgoStart.set(14, 0);
            if (target.after(todayStart)) {
                // For a time today, hours take priority, then minutes, then the seconds label. For
                // example, 5,500,000 ms ago gives hours 1 and the hour label.
                if (hours > 0) {
                    return String.format(context.getString(R.string.liveshow_teletext_time_hour_before), Long.valueOf(hours));
                }
                return minutes > 0 ? String.format(context.getString(R.string.liveshow_teletext_time_min_before), Long.valueOf(minutes)) : context.getString(R.string.liveshow_teletext_time_sec_before);
            } else if (target.after(monthAgoStart)) {
                // Counts whole days from the target back to today's midnight, then adds one.
                // Yesterday at 18:00 is 6 hours short of a day, giving 0 + 1 = 1, and exactly
                // today's midnight also gives 1.
                return String.format(context.getString(R.string.liveshow_teletext_time_day_before), Integer.valueOf((int) ((((todayStart.getTimeInMillis() - target.getTimeInMillis()) / DAY_MILLIS) + 1))));
            } else {
                // Dates in the current year show only month and day. Other years add the year, and
                // withTime also adds HH:mm.
                if (sameYear) {
                    simpleDateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
                } else {
                    simpleDateFormat = new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.getDefault());
                }
                return simpleDateFormat.format(date);
            }
        } catch (Exception e) {
            // Any failure returns the raw milliseconds as a decimal string.
            return String.valueOf(time);
        }
    }

    public static String formatRelativeTime(Context context, long time) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        // Always passes withTime as true, so dates in other years include the clock time.
        return (interceptable == null || (invokeCommon = interceptable.invokeCommon(28786, null, new Object[]{context, Long.valueOf(time)})) == null) ? formatTime(context, time, true) : (String) invokeCommon.objValue;
    }
}
