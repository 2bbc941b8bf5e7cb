/*
 * Turns a past timestamp in milliseconds into a short label from localized string resources.
 * formatRelativeTime uses Calendar to build midnight today and midnight one month back, and
 * compares the time against them. That picks an hours, minutes or seconds label, a days label, a
 * month-day date for the current year, or a full date. Any exception yields the raw millisecond
 * value as text.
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
     * 24 × 3,600,000 = 86,400,000 ms.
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
                long j2 = currentTimeMillis - j;
                if (j2 < 0) {
                    j = currentTimeMillis;
                }
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(j);
                Calendar instance2 = Calendar.getInstance();
                // The year check uses the current time, read before instance2 is moved back to
                // midnight.
                boolean z = instance.get(1) == instance2.get(1);
                // Hours and minutes come from the remainder within one day. For an age of 5h30m,
                // j3 is 19,800,000, j4 is 5 and j5 is (19,800,000 % 3,600,000) / 60,000 = 30, so
                // the label shows 5 hours.
                long j3 = j2 % DAY_MILLIS;
                long j4 = j3 / HOUR_MILLIS;
                long j5 = (j3 % HOUR_MILLIS) / MINUTE_MILLIS;
                // Fields 11 to 14 are hour of day, minute, second and millisecond; zeroing them
                // makes instance2 midnight today.
                instance2.set(11, 0);
                instance2.set(12, 0);
                instance2.set(13, 0);
                instance2.set(14, 0);
                Calendar instance3 = Calendar.getInstance();
                instance3.add(5, -1);
                instance3.set(11, 0);
                instance3.set(12, 0);
                instance3.set(13, 0);
                instance3.set(14, 0);
                Calendar instance4 = Calendar.getInstance();
                instance4.add(5, -2);
                instance4.set(11, 0);
                instance4.set(12, 0);
                instance4.set(13, 0);
                instance4.set(14, 0);
                Calendar instance5 = Calendar.getInstance();
                // Field 2 is the month, so instance5 becomes midnight on the same day one month
                // earlier.
                instance5.add(2, -1);
                instance5.set(11, 0);
                instance5.set(12, 0);
                instance5.set(13, 0);
                instance5.set(14, 0);
                // Anything after midnight today counts as today; hours are shown when nonzero,
                // else minutes when nonzero, else the seconds label.
                if (instance.after(instance2)) {
                    if (j4 > 0) {
                        string = String.format(context.getString(R.string.liveshow_teletext_time_hour_before), Long.valueOf(j4));
                    } else if (j5 > 0) {
                        string = String.format(context.getString(R.string.liveshow_teletext_time_min_before), Long.valueOf(j5));
                    } else {
                        string = context.getString(R.string.liveshow_teletext_time_sec_before);
                    }
                } else if (instance.after(instance5)) {
                    // Days are counted from midnight today, plus one. For 22:00 yesterday the gap
                    // is 2 hours, giving 0 + 1 = 1; for 10:00 two days ago it is 38 hours, giving
                    // 1 + 1 = 2.
                    string = String.format(context.getString(R.string.liveshow_teletext_time_day_before), Integer.valueOf((int) ((instance2.getTimeInMillis() - instance.getTimeInMillis()) / DAY_MILLIS) + 1));
                } else if (z) {
                    // Older than a month but in this year shows month and day only; earlier years
                    // add the year and the time.
                    string = new SimpleDateFormat("MM-dd", Locale.getDefault()).format(instance.getTime());
                } else {
                    string = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(instance.getTime());
                }
                return string;
            } catch (Exception e) {
                return String.valueOf(j);
            }
        } else {
            return (String) invokeCommon.objValue;
        }
    }
}
