/*
 * Holds one timing entry that cannot change after construction: a start time, an end time and a
 * name, category and detail string, all set in the constructor.
 */
package com.baidu.searchbox.qrcode.utils.speed;

import com.baidu.titan.runtime.Interceptable;

public class SpeedRecord {
    public static Interceptable $ic;
    public final String category;
    public final String detail;
    public final long endTime;
    public final String name;
    public final long startTime;

    public SpeedRecord(long startTime, long endTime, String name, String category, String detail) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.name = name;
        this.category = category;
        this.detail = detail;
    }
}
