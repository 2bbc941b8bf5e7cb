/*
 * Static helpers that compute midnight week-start Calendars, a Monday-based weekday number and a
 * timestamp string for the current moment.
 */
package com.baidu.searchbox.story.readflow;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarUtils {
   // Monday 00:00:00 of the current week
   public static Calendar getWeekStart(){
       final Calendar calendar = Calendar.getInstance();
       // Which Monday this lands on follows the default locale's first day of week.
       calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
       calendar.set(Calendar.HOUR_OF_DAY, 0);
       calendar.set(Calendar.MINUTE, 0);
       calendar.set(Calendar.SECOND, 0);
       calendar.set(Calendar.MILLISECOND, 0);
       return calendar;
   }

    public static Calendar getLastWeekStart(){
        final Calendar calendar = getWeekStart();
        // Going seven days back from this week's Monday keeps the time at midnight.
        calendar.add(Calendar.DATE, -7);
        return calendar;
    }

    // Monday is 1, Sunday is 7
    public static int getDayOfWeek(Date date) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar counts Sunday as 1 and Saturday as 7, so Monday's 2 becomes 1, and Sunday
        // returns SATURDAY, which is 7.
        return calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY ? calendar.get(Calendar.DAY_OF_WEEK) - 1 : Calendar.SATURDAY;

    }

    public static String getFormattedNow(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        return sdf.format(Calendar.getInstance().getTime());
    }
}
