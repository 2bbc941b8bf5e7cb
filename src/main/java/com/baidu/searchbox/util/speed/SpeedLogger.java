package com.baidu.searchbox.util.speed;

import android.content.Context;
import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The landing page's speed log: the time each numbered step was reached, since the log began.
 */
public final class SpeedLogger {
    private static final SpeedLogger INSTANCE = new SpeedLogger();

    private long mStart = SystemClock.elapsedRealtime();
    private JSONObject mSteps = new JSONObject();

    private SpeedLogger() {
    }

    public static SpeedLogger getInstance(Context context) {
        return INSTANCE;
    }

    /** Begins a new log: the steps so far are dropped and the time counts from now. */
    public synchronized void reset() {
        mStart = SystemClock.elapsedRealtime();
        mSteps = new JSONObject();
    }

    public synchronized void markStep(int step) {
        try {
            mSteps.put(String.valueOf(step), SystemClock.elapsedRealtime() - mStart);
        } catch (JSONException e) {
            // a number under a number's name
        }
    }

    /** The steps as JSON text: step number to milliseconds since the log began. */
    public synchronized String getLogInfo() {
        return mSteps.toString();
    }
}
