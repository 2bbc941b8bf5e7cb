/*
 * Aggregates timing samples per (clazz, type) pair in one process-wide instance and reports them
 * as a single analytics event. For each pair, record keeps the largest cost seen, the feed id from
 * that call and a call count. release flushes and then clears the map. flush only sends when debug
 * mode was on at class load and at least one entry exists, serializing the entries into a JSON
 * array under the key "statis".
 */
package com.baidu.searchbox.feed.report;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.SystemClock;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.util.MutablePair;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatsCollector {
    /**
     * Evaluated once at class initialization, so later changes to the feed context or its debug
     * mode are not picked up.
     */
    public static final boolean statsEnabled =
            FeedState.getFeedContext() != null && FeedState.getFeedContext().isDebugMode();
    /**
     * Every lookup builds a new pair, so finding an existing entry depends on MutablePair
     * comparing by value.
     */
    public HashMap<MutablePair<String, String>, Entry> entries = new HashMap<MutablePair<String, String>, Entry>(20);

    private StatsCollector() {
    }

    /**
     * Holder idiom: the instance is created when getInstance first runs, and JVM class
     * initialization builds it exactly once.
     */
    static private class InstanceHolder {
        public final static StatsCollector instance = new StatsCollector();

        public static StatsCollector get() {
            return InstanceHolder.instance;
        }
    }

    public static StatsCollector getInstance() {
        return InstanceHolder.get();
    }

    public static long getTime() {
        // Both branches return nanoseconds: API 17+ reads the nanosecond clock directly, and older
        // devices scale milliseconds, for example 1500 ms becomes 1,500,000,000 ns.
        if (Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT) {
            return getElapsedNanos();
        } else {
            return SystemClock.elapsedRealtime() * 1000L * 1000L;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static long getElapsedNanos() {
        return SystemClock.elapsedRealtimeNanos();
    }

    /**
     * Returns -1 when no start time was captured; for example, start 200 and end 950 give 750.
     */
    public static long elapsedSince(Long startTime, long endTime) {
        return null != startTime ? endTime - startTime : -1;
    }

    /**
     * Example: calls with costs 30, 50 and 40 for the same pair leave cost 50, the feed id of the
     * second call and frequency 3.
     */
    public void record(String clazz, String type, long costTime, String feedId) {
        Entry recentEntry = entries.get(new MutablePair<String, String>(clazz, type));
        if (recentEntry != null){
            // 保留耗时最多的一次
            if (costTime > recentEntry.getCostTime()) {
                recentEntry.setCostTime(costTime);
                recentEntry.setFeedId(feedId);
            }
            // Counts every call, including those that do not replace the maximum.
            recentEntry.incrementFrequency();
        } else {
            Entry record = new Entry(clazz, type, costTime, feedId);
            entries.put(new MutablePair<String, String>(clazz, type), record);
        }
    }

    /**
     * The map is cleared even when flush returns early, so samples are dropped while stats are
     * disabled.
     */
    public void release() {
        flush();
        entries.clear();
    }

    private void flush() {
        if (!statsEnabled) {
            return ;
        }
        if (!entries.keySet().iterator().hasNext()) {
            return ;
        }
        // If building the JSON throws, values stays null and the event below is still sent with
        // it.
        HashMap<String, String> values = null;
        try {
            JSONArray jsonArray = new JSONArray();
            for (MutablePair<String, String> key : entries.keySet()) {
                Entry record = entries.get(key);
                JSONObject json = new JSONObject();
                json.put("type", record.getType());
                json.put("class", record.getClazz());
                json.put("costtime", record.getCostTime());
                json.put("feedid", record.getFeedId());
                json.put("frequency", record.getFrequency());
                jsonArray.put(json);
            }
            values = new HashMap<String, String>(2);
            values.put("statis", jsonArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        FeedState.getFeedContext().onUbcEvent("397", values, "feed");
    }

    /**
     * One aggregated row per key; frequency starts at 1 to count the call that created it.
     */
    private static class Entry {
        public long costTime;
        public String clazz;
        public String mType;
        public String feedId;
        public long frequency;

        public Entry(String clazz,String type, long costTime, String feedId) {
            this.costTime = costTime;
            this.clazz = clazz;
            this.mType = type;
            this.feedId = feedId;
            this.frequency = 1L;
        }

        public long getCostTime() {
            return costTime;
        }

        public void setCostTime(long costTime) {
            this.costTime = costTime;
        }

        public String getClazz() {
            return clazz;
        }

        public String getType() {
            return mType;
        }

        public String getFeedId() {
            return feedId;
        }

        public void setFeedId(String feedId) {
            this.feedId = feedId;
        }

        public long getFrequency() {
            return frequency;
        }

        public void incrementFrequency() {
            this.frequency ++;
        }
    }
}
