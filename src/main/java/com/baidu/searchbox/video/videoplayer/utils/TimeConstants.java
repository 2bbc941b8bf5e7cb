/*
 * Static time-unit conversion values; secondsPerHour and hourInSeconds both hold 3600, and none of
 * the fields are final.
 */
package com.baidu.searchbox.video.videoplayer.utils;

/**
 * 与播放器相关的宏定义
 */
public class TimeConstants {

    public static int secondsPerHour = 3600;

    public static int secondsPerMinute = 60;

    public static int millisPerSecond = 1000;

    public static int hourInSeconds = 3600;
}
