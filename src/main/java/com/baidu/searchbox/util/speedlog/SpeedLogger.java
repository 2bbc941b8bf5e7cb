package com.baidu.searchbox.util.speedlog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One screen's speed log: the stage it reached and the page's extra values.
 */
public class SpeedLogger {
    private final Map<String, String> mExtras = new LinkedHashMap<>();
    private int mStage;

    public synchronized void setStage(int stage) {
        mStage = stage;
    }

    public synchronized void putExtra(String key, String value) {
        mExtras.put(key, value);
    }

    @Override
    public synchronized String toString() {
        return "stage=" + mStage + " " + mExtras;
    }
}
