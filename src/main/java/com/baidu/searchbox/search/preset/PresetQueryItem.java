/*
 * Holds one preset search query with a validity window in epoch seconds, a show limit and a
 * running show count. isActive requires both the window and the limit to hold. PresetQueryManager
 * fills the fields one by one, while the config callback builds an item from raw JSON alone,
 * leaving the other fields at their defaults.
 */
package com.baidu.searchbox.search.preset;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.CommandParser.FunctionCodeSource;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PresetQueryItem implements FunctionCodeSource {
    public int count;
    public long startTime;
    public long endTime;
    public int id;
    public int priority;       //优先级
    public String query;
    public int showCount = 0;     //在有效期内的展示次数
    public String rawJson;     //JSON下发的原始数据,用于json存储

    public PresetQueryItem() {
    }

    public PresetQueryItem(String rawJson) {
        this.rawJson = rawJson;
    }

    public String getRawJson() {
        return rawJson;
    }

    public boolean isActive() {
        return isWithinTimeRange() && hasShowsLeft();
    }

    /**
     * 当前时间（秒）是否在开始时间与结束时间之间，含两端
     */
    private boolean isWithinTimeRange() {
        Calendar now = Calendar.getInstance();
        long timeSeconds = now.getTimeInMillis() / 1000;
        if (AppContextHolder.DEBUG) {
            Log.d(PresetQueryManager.TAG, "start time = " + stampToDate(startTime) + " ; end time = " + stampToDate(endTime) + " ; curt time = " + stampToDate(timeSeconds));
        }
        // Both ends are inclusive: with startTime 100 and endTime 200, seconds 100 and 200 pass
        // and 201 fails.
        return timeSeconds >= startTime && timeSeconds <= endTime;
    }

    /**
     * 当前展示次数是否未超过展示次数
     */
    private boolean hasShowsLeft() {
        // With count 3, showCount values 0, 1 and 2 pass and 3 fails; a count of 0 never passes.
        return showCount >= 0 && showCount < count;
    }

    private static String stampToDate(long s) {
        String res;
        // Used only for debug logging; the input is in seconds and is scaled to milliseconds for
        // Date.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = new Date(s * 1000L);
        res = simpleDateFormat.format(date);
        return res;
    }
}
