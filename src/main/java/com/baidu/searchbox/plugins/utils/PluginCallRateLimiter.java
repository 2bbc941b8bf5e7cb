/*
 * Counts calls per plugin, method and version, and reports the accumulated count once per time
 * window whose length depends on an adaptive level. getInstance hands out one shared instance.
 * doCheck, which is synchronized, looks up or creates a CheckRecord under the tag from buildTag.
 * When that record's window has passed, it returns the count plus one, resets the count and lets
 * adjustLevel move the level. Package and method pairs in the static table skip counting entirely.
 */
package com.baidu.searchbox.plugins.utils;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class PluginCallRateLimiter {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * Window lengths in milliseconds, indexed by CheckRecord.level and compared against the time
     * since the last report; level 0 is 0x1000, which is 4096 ms.
     */
    public static final long[] LEVEL_INTERVALS = {
            0x00001000,
            0x00004000,
            0x00010000,
            0x00040000,
            0x00100000,
            0x00200000
    };

    public static volatile PluginCallRateLimiter sInstance;
    public Map<String, CheckRecord> mRecordMap;
    /**
     * Maps a package name to the method names that doCheck returns -1 for before any counting; it
     * is filled once in the static block.
     */
    public static Map<String, Set<String>> sAllowedMethods = new HashMap<>(); // 白名单
    static {
        // 视频播放白名单
        {
            Set<String> methods = new HashSet<>();
            methods.add("resume");
            methods.add("endPlayer");
            methods.add("seekTo");
            methods.add("pause");
            methods.add("goBackOrForground");
            methods.add("getVideoHeight");
            methods.add("getVideoWidth");
            methods.add("isPlaying");
            methods.add("setNativeLibsPath");
            methods.add("setZeusSeries");
            methods.add("zeusInit");
            methods.add("getPlayingSeries");
            methods.add("keyBack");
            methods.add("init");
            methods.add("setVideoViewHolder");
            sAllowedMethods.put("com.baidu.browser.videoplayer", methods);
        }
    }

    public PluginCallRateLimiter() {
        mRecordMap = new HashMap<>();
    }

    public static PluginCallRateLimiter getInstance() {
        if (sInstance == null) {
            synchronized (PluginCallRateLimiter.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (sInstance == null) {
                    sInstance = new PluginCallRateLimiter();
                }
            }
        }
        return sInstance;
    }

    private boolean isWhitelisted(String packageName, String methodName){
       if (sAllowedMethods.containsKey(packageName) &&
           sAllowedMethods.get(packageName).contains(methodName)) {
           return true;
       }
       return false;
    }


    /**
     * Returns the number of calls since the last report, or -1 if the call is whitelisted or throttled.
     */
    public synchronized int doCheck(String packageName, String methodName, int majorVerCode, int minorVerCode) {
        if (this.isWhitelisted(packageName, methodName)) {
           return -1;
        }
        String tag = this.buildTag(packageName, methodName, majorVerCode, minorVerCode);
        int newCount = -1;
        CheckRecord record = mRecordMap.get(tag);
        if (record == null) {
            record = new CheckRecord();
            // Records for this package start at level 2 and stay there, because adjustLevel is
            // skipped for it below.
            if (packageName.equals("com.baidu.searchbox.tts.plugin")) {
                // 初始状态直接低频调用
                record.level = 2;
            }
            mRecordMap.put(tag, record);
        }
        long current = System.currentTimeMillis();
        // A new record has lastTimeMillis -1, so its first call falls past the window and is
        // reported with a count of 1.
        if (current - record.lastTimeMillis > LEVEL_INTERVALS[record.level]) {
            newCount = record.count + 1;
            record.lastTimeMillis = current;
            if (!packageName.equals("com.baidu.searchbox.tts.plugin")) {
                adjustLevel(record);
            }
            record.count = 0;
            if (DEBUG) {
                Log.d("PluginTCBoxManager", "doCheck: count=" + newCount + "; tag=" + tag);
            }
        } else {
            record.count += 1;
        }
        return newCount;
    }

    private void adjustLevel(CheckRecord record) {
        // Example at level 0: 4096 >> 10 is 4, so 20 or more calls since the last report raise the
        // level, and fewer than 4 lower it, while the level stays between 0 and the last index.
        if (record.count >= 5 * (LEVEL_INTERVALS[record.level] >> 10)) {
            // 超过接口调用上限值的5倍，就调整级别
            if (record.level < LEVEL_INTERVALS.length - 1) {
                record.level += 1;
            }
        } else if (record.count < LEVEL_INTERVALS[record.level] >> 10) {
            if (record.level > 0) {
                record.level -= 1;
            }
        }

    }

    private String buildTag(String packageName, String methodName, int majorVerCode, int minorVerCode) {
        return packageName + ":" + methodName + ":" + majorVerCode + ":" + minorVerCode;
    }

    static class CheckRecord {
        /** 上次调用时间 */
        public long lastTimeMillis = -1;

        /** 调用频率级别 */
        public int level = 0;

        /** 调用次数 */
        public int count = 0;
    }

}
