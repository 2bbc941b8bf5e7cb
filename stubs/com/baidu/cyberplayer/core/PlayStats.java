/**
 * Stand-in for the media engine's play-stage timer (engine code, not in the tree): keeps the
 * cost of each stage that the player marks or records, in milliseconds.
 */
package com.baidu.cyberplayer.core;

import android.os.SystemClock;
import android.util.SparseArray;

public class PlayStats {
    private final SparseArray<Long> costs = new SparseArray<>();
    private final SparseArray<Long> times = new SparseArray<>();
    private long lastMark = SystemClock.elapsedRealtime();

    public void record(int stage, long costMs) {
        costs.put(stage, costMs);
    }

    public void mark(int stage) {
        long now = SystemClock.elapsedRealtime();
        costs.put(stage, now - lastMark);
        times.put(stage, now);
        lastMark = now;
    }

    /** Keeps the time the stage was reached; its cost is counted from the time of fromStage. */
    public void recordTimestamp(int stage, long time, int fromStage) {
        times.put(stage, time);
        Long from = times.get(fromStage);
        if (from != null) {
            costs.put(stage, time - from);
        }
    }

    public long getStageCostTime(int stage) {
        Long cost = costs.get(stage);
        return cost == null ? -1L : cost;
    }

    public void onRestart() {
        costs.clear();
        times.clear();
        lastMark = SystemClock.elapsedRealtime();
    }

    public void onFirstDisplay() {
        mark(9);
    }

    public void onCollectEnd() {
        lastMark = SystemClock.elapsedRealtime();
    }

    /** The recorded stages as "stage":cost pairs. */
    public String getFdsInfo() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < costs.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append('"').append(costs.keyAt(i)).append("\":").append(costs.valueAt(i));
        }
        return sb.toString();
    }
}
