/*
 * Value record for one collected feature: an id, its value kept as text, and a time. The stats
 * classes parse the value with Long.parseLong, so numeric features must be stored as digits.
 */
package com.baidu.searchbox.feature;

/**
 * 负责采集的item条目
 */
public class StatEntry {
    /**
     * 条目id
     */
    public String id;

    /**
     * 条目值
     */
    public String value;

    /**
     * 时间
     */
    public long time;

    public StatEntry(String id, String value, long time) {
        this.id = id;
        this.value = value;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public long getTime() {
        return time;
    }
}
