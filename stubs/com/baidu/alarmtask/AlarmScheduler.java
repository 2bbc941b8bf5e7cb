// Stand-in for the alarm task library (runs tasks that its own configuration, fetched from the
// server, schedules with AlarmManager): no configuration is ever fetched, so nothing is scheduled.
package com.baidu.alarmtask;

import android.content.Context;

public final class AlarmScheduler {
    private static AlarmScheduler sInstance;

    private AlarmScheduler() {
    }

    public static synchronized AlarmScheduler getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AlarmScheduler();
        }
        return sInstance;
    }

    /** Schedules the configured tasks: there are none. */
    public void schedule() {
    }
}
