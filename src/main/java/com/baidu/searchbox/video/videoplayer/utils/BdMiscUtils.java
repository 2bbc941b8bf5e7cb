/*
 * Integer clamping and time-string formatting used by the player.
 */
package com.baidu.searchbox.video.videoplayer.utils;

import java.util.Locale;

/**
 * 播放器相关杂项工具类
 */
public class BdMiscUtils {

    /**
     * Raises x to min, then lowers it to max, so when min is above max the result is max;
     * clamp(300, 50, 255) gives 255.
     */
    public static int clamp(int x, int min, int max) {
        int value = x >= min ? x : min;
        return value <= max ? value : max;
    }

    public static String formatTime(int timeMs, boolean keepHour) {
        if (timeMs < 0) {
            return "";
        }

        // The value is split as a count of seconds: 3725 gives "01:02:05", and 125 without
        // keepHour gives "02:05". Hours do not wrap past 24.
        int totalSeconds = timeMs;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours == 0 && !keepHour) {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds);
        } else
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }
}
