package com.baidu.performance;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;

/**
 * Times the moments the startup and the home screen care about: a measured span
 * (beginMeasure/endMeasure), the inflation of the home view and each activity's creation, all
 * relative to the first of them. Debug builds log each one.
 */
public class PerformanceMonitor {
    private static final String TAG = "PerformanceMonitor";
    private static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final PerformanceMonitor INSTANCE = new PerformanceMonitor();

    private long mBaseTime = -1;
    private long mMeasureStart = -1;
    private long mLastMeasure = -1;

    public static PerformanceMonitor getInstance() {
        return INSTANCE;
    }

    private synchronized long sinceBase() {
        long now = SystemClock.elapsedRealtime();
        if (mBaseTime < 0) {
            mBaseTime = now;
        }
        return now - mBaseTime;
    }

    public synchronized void beginMeasure() {
        mMeasureStart = SystemClock.elapsedRealtime();
    }

    /** Ends the span begun by beginMeasure; does nothing without one. */
    public synchronized void endMeasure() {
        if (mMeasureStart < 0) {
            return;
        }
        mLastMeasure = SystemClock.elapsedRealtime() - mMeasureStart;
        mMeasureStart = -1;
        if (DEBUG) {
            Log.d(TAG, "measured " + mLastMeasure + " ms");
        }
    }

    public void markHomeViewInflate() {
        long at = sinceBase();
        if (DEBUG) {
            Log.d(TAG, "home view inflated at " + at + " ms");
        }
    }

    public void onActivityCreate(Activity activity) {
        long at = sinceBase();
        if (DEBUG) {
            Log.d(TAG, activity.getClass().getSimpleName() + " created at " + at + " ms");
        }
    }
}
