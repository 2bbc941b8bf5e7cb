/*
 * Process-wide holder of a single UpdateListener. notifyUpdate posts a NotifyUpdateRunnable to the
 * UI thread, which reads the listener back through getListener when it runs. Updates sent while no
 * listener is set are dropped.
 */
package com.baidu.searchbox.home;

import android.content.Context;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.Utility;

/**
 * 更新通知类，在UI线程回调更新监听者。
 */
public final class HomeUpdateNotifier {

    public UpdateListener listener;
    public Context mContext = AppContextHolder.getAppContext();

    public static HomeUpdateNotifier instance;

    public static UpdateListener getListener(HomeUpdateNotifier notifier) {
        return notifier.listener;
    }

    public static HomeUpdateNotifier getInstance() {
        // The whole check-and-create step is locked on every call, so concurrent callers share one
        // instance.
        synchronized (HomeUpdateNotifier.class) {
            if (instance == null) {
                instance = new HomeUpdateNotifier();
            }
        }
        return instance;
    }

    private HomeUpdateNotifier() {
    }

    public interface UpdateListener {
        public void onUpdate(final String data, boolean suspect);
    }

    public void notifyUpdate(final String data, boolean suspect) {
        if (listener != null) {
            Utility.runOnUiThread(new NotifyUpdateRunnable(this, data, suspect));
        }
    }

    public static void release() {
        // Drops the singleton; the next getInstance call builds a fresh one with no listener.
        instance = null;
    }
}
