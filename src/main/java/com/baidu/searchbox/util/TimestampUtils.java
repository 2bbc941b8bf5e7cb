package com.baidu.searchbox.util;

/**
 * The time now, in milliseconds, as request text.
 */
public final class TimestampUtils {
    private TimestampUtils() {
    }

    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
