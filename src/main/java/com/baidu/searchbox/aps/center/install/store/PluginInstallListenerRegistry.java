/*
 * Tracks per-plugin listeners and callbacks, keyed by plugin name, in one shared instance.
 * Listeners stay until removed and get every state and progress report. A callback is queued by
 * start and dropped once notifyResult has run it. The maps are read and written only under the
 * instance lock. Listeners and callbacks are called outside the lock, so they may call back into
 * the registry.
 */
package com.baidu.searchbox.aps.center.install.store;

import android.content.Context;

import com.baidu.searchbox.aps.a.DownloadManager;
import com.baidu.searchbox.aps.center.install.api.PluginInstallCallback;
import com.baidu.searchbox.aps.center.install.api.PluginInstallManager;
import com.baidu.searchbox.aps.center.install.api.PluginStateChangeListener;
import com.baidu.searchbox.aps.center.install.api.PluginTaskParams;
import com.baidu.searchbox.aps.center.install.manager.PluginDispatcher;
import com.baidu.searchbox.aps.center.install.manager.PluginStopTask;
import com.baidu.searchbox.aps.center.install.process.PluginInstallManager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps who listens to each plugin's install: the state listeners, and the callbacks of the
 * installs asked for, each told once when its task ends. Start, pause and cancel requests go on
 * to the plugin's task.
 */
public final class PluginInstallListenerRegistry {
    /**
     * Created on the first getInstance call; it keeps the context of that call for as long as the
     * process lives.
     */
    private static PluginInstallListenerRegistry sInstance;

    /**
     * The application context is kept instead of the given one, so the singleton never holds a
     * shorter-lived context such as an activity.
     */
    private final Context mContext;
    /**
     * A plugin's list is created by its first addListener and stays in the map even after its last
     * listener is removed.
     */
    private final Map<String, List<PluginStateChangeListener>> mListeners = new HashMap<>();
    /**
     * Callbacks waiting for each plugin's result; the same callback may be queued twice and is
     * then called twice.
     */
    private final Map<String, List<PluginInstallCallback>> mCallbacks = new HashMap<>();

    private PluginInstallListenerRegistry(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Synchronized so that two threads cannot both see null and build two instances; later context
     * arguments are ignored.
     */
    public static synchronized PluginInstallListenerRegistry getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PluginInstallListenerRegistry(context);
        }
        return sInstance;
    }

    public synchronized void addListener(String pluginName, PluginStateChangeListener listener) {
        List<PluginStateChangeListener> list = mListeners.get(pluginName);
        if (list == null) {
            list = new ArrayList<>();
            mListeners.put(pluginName, list);
        }
        // contains uses equals, so adding an equal listener again leaves a single entry and a
        // single notification.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    /**
     * Removing from an unknown plugin or removing a listener not present does nothing.
     */
    public synchronized void removeListener(String pluginName, PluginStateChangeListener listener) {
        List<PluginStateChangeListener> list = mListeners.get(pluginName);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * The callback is queued before the task starts, so a result reported while startTask runs
     * still finds it. A null callback still starts the task, with nothing waiting. Two starts with
     * callbacks share one result.
     */
    public void start(String pluginName, PluginTaskParams params, PluginInstallCallback callback) {
        if (callback != null) {
            synchronized (this) {
                List<PluginInstallCallback> list = mCallbacks.get(pluginName);
                if (list == null) {
                    list = new ArrayList<>();
                    mCallbacks.put(pluginName, list);
                }
                list.add(callback);
            }
        }
        // Called outside the lock, so the dispatcher may report state back into this registry
        // without deadlock.
        PluginDispatcher.getInstance(mContext).startTask(pluginName, params);
    }

    /** Pauses the plugin's download; the download reports the pause to the task. */
    public void pause(String pluginName, PluginTaskParams params) {
        PluginDispatcher.PluginTask task = PluginDispatcher.getInstance(mContext).getTask(pluginName);
        // With no task, or a task not yet downloading (no URL), the pause request is dropped.
        if (task != null && task.downloadUrl != null) {
            // The pause type is stored before pauseTask, so it is already set when the pause is
            // reported to the task.
            task.state.pauseAction = params.pauseType;
            DownloadManager.getInstance(mContext).pauseTask(task.downloadUrl);
        }
    }

    /** Stops the plugin's task, which ends cancelled. */
    public void cancel(String pluginName, PluginTaskParams params) {
        PluginDispatcher.PluginTask task = PluginDispatcher.getInstance(mContext).getTask(pluginName);
        if (task != null) {
            // The cancel type is set first, then the stop task runs synchronously on the calling
            // thread.
            task.state.cancelAction = params.cancelType;
            new PluginStopTask(PluginInstallManager2.getInstance(mContext), pluginName).run();
        }
    }

    public void notifyState(String pluginName, int state) {
        // Iterates a copy, so a listener that adds or removes itself during the call does not
        // break the loop.
        for (PluginStateChangeListener listener : listeners(pluginName)) {
            listener.onStateChanged(pluginName, state);
        }
    }

    public void notifyProgress(String pluginName, PluginInstallManager.DownloadProgressData data) {
        for (PluginStateChangeListener listener : listeners(pluginName)) {
            listener.onDownloadUpdate(pluginName, data);
        }
    }

    /** Tells each waiting callback of the plugin the result, once. */
    public void notifyResult(String pluginName, int resultCode, String message) {
        List<PluginInstallCallback> callbacks;
        synchronized (this) {
            // The whole list is taken under the lock. A callback queued after this waits for the
            // plugin's next result.
            callbacks = mCallbacks.remove(pluginName);
        }
        if (callbacks != null) {
            for (PluginInstallCallback callback : callbacks) {
                callback.onResult(pluginName, resultCode, message);
            }
        }
    }

    private synchronized List<PluginStateChangeListener> listeners(String pluginName) {
        List<PluginStateChangeListener> list = mListeners.get(pluginName);
        // Returns a fresh copy, or an empty list when the plugin has no listeners.
        return list == null ? new ArrayList<PluginStateChangeListener>() : new ArrayList<>(list);
    }
}
