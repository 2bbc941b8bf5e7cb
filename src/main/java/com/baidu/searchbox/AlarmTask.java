/*
 * Schedules alarms through the AlarmScheduler singleton, using the base context of the activity
 * passed in.
 */
package com.baidu.searchbox;

import android.app.Activity;
import android.content.Context;

import com.baidu.alarmtask.AlarmScheduler;
import com.baidu.titan.runtime.Interceptable;

public class AlarmTask implements Runnable {
    public static Interceptable $ic;
    public final Context context;
    public final LaunchTaskManager taskManager;

    public AlarmTask(LaunchTaskManager launchTaskManager, Context context) {
        this.taskManager = launchTaskManager;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(45847, this) == null) {
            // The context must be an Activity, or the cast throws ClassCastException. The
            // scheduler gets the activity's base context, not the activity itself.
            AlarmScheduler.getInstance(((Activity) this.context).getBaseContext()).schedule();
        }
    }
}
