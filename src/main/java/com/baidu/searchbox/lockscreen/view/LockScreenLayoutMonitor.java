/*
 * Tracks clock and system-settings changes and fans them out to the registered TimeCallback
 * objects. The constructor registers a broadcast receiver for the time tick, time set, time zone
 * and date change actions, and a content observer on system settings. A settings change becomes
 * message 309 on a MonitorHandler, which calls dispatchTimeFormatChanged on this same monitor.
 * Each dispatch method calls the callbacks in the order they were added. unregister releases both
 * registrations taken in the constructor and empties the callback list.
 */
package com.baidu.searchbox.lockscreen.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import com.baidu.searchbox.lockscreen.util.LockScreenUtil;

import java.util.ArrayList;

/**
 * 监听系统时间、日期及时间格式的变化，并分发给已注册的回调
 */
public class LockScreenLayoutMonitor {

    /**
     * Mutable static flag that only gates debug logging here and in MonitorHandler.
     */
    public static boolean DEBUG = LockScreenUtil.GLOBAL_DEBUG;

    public final Context mContext;
    /**
     * MonitorHandler calls the no-argument Handler constructor, so it binds to the Looper of the
     * thread that builds this monitor; that thread must have a Looper.
     */
    public final Handler mHandler = new MonitorHandler(this);
    /**
     * Field initializers run in declaration order, so mHandler already exists when the observer is
     * built; declared above it, the observer would get null and onChange would post nothing.
     */
    public TimeSettingsObserver settingsObserver = new TimeSettingsObserver(mHandler);

    /**
     * Kept free of duplicates by addCallback. It is emptied only by unregister.
     */
    public ArrayList<TimeCallback> callbacks;

    // broadcast receiver to receive the change of system time ticking, time setting, time zone, date change
    public final BroadcastReceiver timeReceiver = new TimeChangeReceiver(this);

    /**
     * Registration happens at construction, so each instance needs a matching unregister call to
     * release the receiver and observer.
     */
    public LockScreenLayoutMonitor(Context context) {
        mContext = context;
        callbacks = new ArrayList<TimeCallback>();

        // Register for Intent broadcasts for the clock
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        mContext.registerReceiver(timeReceiver, intentFilter);

        // Passing true for notifyForDescendants reports changes to any setting under
        // Settings.System, not only the time format.
        mContext.getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, settingsObserver);
    }

    /**
     * A second call throws, because Context.unregisterReceiver rejects a receiver that is no
     * longer registered.
     */
    public void unregister() {
        mContext.getContentResolver().unregisterContentObserver(settingsObserver);
        mContext.unregisterReceiver(timeReceiver);
        callbacks.clear();
    }


    public void dispatchTimeTick() {
        if (DEBUG) {
            Log.d("LockScreenLayoutMonitor", "handleTimeUpdate");
        }
        // The size is re-read on each pass, so a callback added during dispatch is also called in
        // the same pass.
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onTimeTick();
        }
    }

    public void dispatchTimeFormatChanged() {
        if (DEBUG) {
            Log.d("LockScreenLayoutMonitor", "handleTimeFormatChanged");
        }
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onTimeFormatChanged();
        }
    }

    public void dispatchDateChanged() {
        if (DEBUG) {
            Log.d("LockScreenLayoutMonitor", "handleDateChange()");
        }
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onDateChanged();
        }
    }

    /**
     * Duplicates are detected with equals. A newly added callback gets onTimeTick at once, so it
     * can show the current time without waiting for the next tick.
     */
    public void addCallback(TimeCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
            callback.onTimeTick();
        } else {
            if (DEBUG) {
                Log.d("LockScreenLayoutMonitor", "Object tried to add another INFO callback");
            }
        }
    }

    public static interface TimeCallback {
        void onTimeTick();
        void onTimeFormatChanged();
        void onDateChanged();
    }

    /**
     * No-op implementation, so a subclass overrides only the events it cares about.
     */
    public static class TimeCallbackAdapter implements TimeCallback {
        @Override
        public void onTimeTick() { }
        @Override
        public void onTimeFormatChanged() { }
        @Override
        public void onDateChanged() { }
    }

    private static class TimeSettingsObserver extends ContentObserver {
        public Handler mHandler;

        public TimeSettingsObserver(Handler handler) {
            super(handler);
            mHandler = handler;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Because the observer was built with this same handler, onChange runs on the
            // handler's thread. Message 309 is routed by MonitorHandler to
            // dispatchTimeFormatChanged.
            if (mHandler != null) {
                // 系统设置变化时按时间格式变化处理
                mHandler.sendMessage(mHandler.obtainMessage(309));
            }
        }
    }
}
