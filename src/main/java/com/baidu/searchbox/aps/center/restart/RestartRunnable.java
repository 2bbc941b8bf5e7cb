/*
 * Posted by RestartHelper to the main handler. It opens the host intent if one was given, sets a
 * one-shot alarm that launches PluginRestartInstallActivity after delayMillis, then kills the
 * current process.
 */
package com.baidu.searchbox.aps.center.restart;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.aps.base.PluginManager;
import com.baidu.searchbox.aps.base.utils.CommonUtils;
import com.baidu.searchbox.aps.center.PluginRestartInstallActivity;

public final class RestartRunnable implements Runnable {
    public final Intent intent;
    public final long delayMillis;
    public RestartRunnable(Intent intent, long delayMillis) {
        this.intent = intent;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        if (intent != null) {
            CommonUtils.startActivitySafely(PluginManager.getAppContext(), intent);
        }
        Intent startIntent = new Intent(PluginManager.getAppContext(),
                PluginRestartInstallActivity.class);
        // Required because the activity is started from the application context, not from an
        // activity.
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AlarmManager mgr = (AlarmManager) PluginManager.getAppContext()
                .getSystemService(Context.ALARM_SERVICE);
        PendingIntent restartIntent = PendingIntent
                .getActivity(PluginManager.getAppContext(), 0,
                        startIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // RTC uses wall-clock time, so with 1000 ms the activity opens about one second from now,
        // in a new process.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delayMillis,
                restartIntent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
