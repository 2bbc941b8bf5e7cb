/*
 * Receives system time broadcasts and forwards them to the lock screen monitor as messages on its
 * handler. Ticks, clock changes and time zone changes all post one message code, a date change
 * posts another, and any other action is ignored.
 */
package com.baidu.searchbox.lockscreen.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class TimeChangeReceiver extends BroadcastReceiver {
    /**
     * Set once in the constructor, and the handler it exposes receives every forwarded message.
     */
    public final LockScreenLayoutMonitor lockScreen;

    public TimeChangeReceiver(LockScreenLayoutMonitor lockScreen) {
        this.lockScreen = lockScreen;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (LockScreenLayoutMonitor.DEBUG) {
            Log.d("LockScreenLayoutMonitor", "received broadcast " + action);
        }
        // Time changes and date changes are posted to the monitor's handler as different messages
        if (Intent.ACTION_TIME_TICK.equals(action) || Intent.ACTION_TIME_CHANGED.equals(action) || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
            this.lockScreen.mHandler.sendMessage(this.lockScreen.mHandler.obtainMessage(301));
        } else if (Intent.ACTION_DATE_CHANGED.equals(action)) {
            this.lockScreen.mHandler.sendMessage(this.lockScreen.mHandler.obtainMessage(310));
        }
    }
}
