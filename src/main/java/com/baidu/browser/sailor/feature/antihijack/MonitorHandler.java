/*
 * Main-looper handler for the manager: the timed stop message ends a probe, and the net-state
 * message sets the changed flag and calls startMonitor, which restarts only when not already
 * monitoring.
 */
package com.baidu.browser.sailor.feature.antihijack;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在主线程处理网络变化与停止监测消息。
 */
public class MonitorHandler extends Handler {
    public final AntiHijackManager manager;

    public MonitorHandler(AntiHijackManager aAntiHijackManager, Looper aLooper) {
        super(aLooper);
        manager = aAntiHijackManager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case AntiHijackManager.MSG_STOP_MONITOR:
            manager.stopMonitor();
            break;
        case AntiHijackManager.MSG_NET_STATE_CHANGED:
            AntiHijackManager.setNetStateChanged(true);
            manager.startMonitor();
            break;
        default:
            break;
        }
    }
}
