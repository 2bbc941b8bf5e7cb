/*
 * Rounds epoch-millisecond times down or up to whole 86400000 ms day boundaries, counted from the
 * epoch in UTC.
 */
package com.baidu.searchbox.growth;

public class DayTimeUtils {

    public static long getDayStart(long time) {
        return time / 86400000L * 86400000L;
    }

    public static long getNextDayStart(long time) {
        return (time / 86400000L + 1) * 86400000L;
    }
}
