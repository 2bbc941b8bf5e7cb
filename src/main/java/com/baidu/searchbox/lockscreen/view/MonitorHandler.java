/*
 * Runs on the Looper of the thread that creates it and turns message codes into monitor
 * dispatches. 301 becomes a time tick, 309 a time-format change, and both 306 and 310 a date
 * change. Any other code is only logged, and only when DEBUG is on.
 */
package com.baidu.searchbox.lockscreen.view;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class MonitorHandler extends Handler {

    public final LockScreenLayoutMonitor monitor;

    public MonitorHandler(LockScreenLayoutMonitor lockScreenView) {
        monitor = lockScreenView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 301: {
                monitor.dispatchTimeTick();
            }
            break;

            case 309: {
                monitor.dispatchTimeFormatChanged();
            }
            break;

            case 306:
            case 310: {
                monitor.dispatchDateChanged();
            }
            break;

            default:
                if (LockScreenLayoutMonitor.DEBUG) {
                    Log.d("LockScreenLayoutMonitor", "Message " + msg.what + " is not supported.");
                }
        }
    }
}
