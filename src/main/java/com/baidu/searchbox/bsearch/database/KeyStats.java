/*
 * Per-key counters kept by StatsTracker: accesses, reports and the last reported value, all zero
 * at creation, with the name set by the one-argument constructor.
 */
package com.baidu.searchbox.bsearch.database;

public class KeyStats extends LocalSearchRecord
{
    public int mId;
    public String mName;
    public long accessCount;

    public long reportCount;
    public long lastAccessTime;
    public long lastValue;
    public long interval;
    public long maxInterval;

    public KeyStats() {
        mId  = 0;
        mName = "";
        accessCount = 0;
        reportCount = 0;
        lastAccessTime = 0;
        lastValue = 0;
        interval = 0;
        maxInterval = 0;
    }

    public KeyStats(String name) {
        this();
        mName = name;
    }

}
