package com.baidu.searchbox.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times as the app shows and compares them.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    public static Date getCurrentTime() {
        return new Date();
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    /** The date that the text gives in the pattern, or null when it does not. */
    public static Date parseDate(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(Date date) {
        return date != null && isSameDay(date.getTime(), System.currentTimeMillis());
    }

    public static boolean isYesterday(Date date) {
        if (date == null) {
            return false;
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        return isSameDay(date.getTime(), yesterday.getTimeInMillis());
    }

    /** "HH:mm" for a time today, "MM-dd" for an earlier day of this year, else "yyyy-MM-dd". */
    public static String formatTime(long time) {
        if (isSameDay(time, System.currentTimeMillis())) {
            return format(new Date(time), "HH:mm");
        }
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.setTimeInMillis(time);
        return format(new Date(time), c.get(Calendar.YEAR) == year ? "MM-dd" : "yyyy-MM-dd");
    }

    /** A duration given in seconds as "mm:ss", or "h:mm:ss" from an hour; other text as it is. */
    public static String formatDuration(String seconds) {
        long total;
        try {
            total = Long.parseLong(seconds.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return seconds;
        }
        long h = total / 3600;
        long m = (total % 3600) / 60;
        long s = total % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }
}
