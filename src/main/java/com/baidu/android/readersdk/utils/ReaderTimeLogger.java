/*
 * Times named sections of code using SystemClock.uptimeMillis, keeping a static map from each tag
 * string to its ReaderTimeInfo entry. registerTag, recordStart and recordEnd all go through
 * checkOrAddTag, which creates the entry on first use, so they can be called in any order.
 * recordEnd removes the entry once a start has been recorded, so a start/end pair leaves nothing
 * behind in the map.
 */
package com.baidu.android.readersdk.utils;

import android.os.SystemClock;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

/**
 * Reader 时间统计辅助类 使用 Android 提供的 {@linkplain android.os.SystemClock} 来统计 Sleep 时间外的运行时间。
 */
public final class ReaderTimeLogger {
    public static Interceptable $ic;
    public static final String TAG = "ReaderTimeLogger";
    public static final boolean DEBUG = false;

    /**
     * Always false, because DEBUG is false and "&& true" does not change the result.
     */
    public static final boolean FLAG = DEBUG && true;


    public static HashMap<String, ReaderTimeInfo> mTags = new HashMap<String, ReaderTimeInfo>();

    private ReaderTimeLogger() {
    }

    public static void registerTag(String tag, String description) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(6483, null, tag, description) != null) {
            return;
        }
        checkOrAddTag(tag).description = description;
    }

    /**
     * 记录开始的时间点
     *
     * @param tag
     */
    public static void recordStart(String tag) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(6482, null, tag) != null) {
            return;
        }
        // Uptime stops while the device is in deep sleep, so sleep time is left out of the
        // measured span.
        checkOrAddTag(tag).startUptime = SystemClock.uptimeMillis();
    }

    /**
     * 记录结束的时间点
     *
     * @param tag
     */
    public static void recordEnd(String tag) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(6481, null, tag) != null) {
            return;
        }
        ReaderTimeInfo timeInfo = checkOrAddTag(tag);
        timeInfo.endUptime = SystemClock.uptimeMillis();
        // The entry is removed only when a start was recorded. An end without a start leaves the
        // entry in the map with startUptime still at -1. A second recordEnd for the same tag
        // creates a fresh entry that then stays.
        if (timeInfo.startUptime != -1) {
            mTags.remove(tag);
        }
    }

    /**
     * 获取标签对应的信息，没有就创建
     *
     * @param tag
     * @return
     */
    private static ReaderTimeInfo checkOrAddTag(String tag) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(6480, null, tag);
            if (result != null) {
                return (ReaderTimeInfo) result.objValue;
            }
        }
        ReaderTimeInfo readerTimeInfo = mTags.get(tag);
        if (readerTimeInfo == null) {
            readerTimeInfo = new ReaderTimeInfo(tag);
            mTags.put(tag, readerTimeInfo);
        }
        return readerTimeInfo;
    }


    private static class ReaderTimeInfo {
        public static Interceptable $ic;
        public String tag;
        /**
         * -1 marks a time that has not been recorded yet.
         */
        public long startUptime = -1;
        public long endUptime = -1;
        public String description;

        public ReaderTimeInfo(String tag) {
            this.tag = tag;
        }

        private long getTimeInterval() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(6477, this);
                if (result != null) {
                    return result.longValue;
                }
            }
            // Example: a start of 1000 and an end of 1500 give 500. If the start is still -1, the
            // result is the end plus 1.
            return endUptime - startUptime;
        }
    }

}
