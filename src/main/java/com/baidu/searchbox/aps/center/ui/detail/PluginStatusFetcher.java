/*
 * Deduplicates plugin status requests per package name and reports each completion to a Handler.
 * fetch marks a package RUNNING under the instance lock, so repeat calls for it are dropped until
 * notifyFinished is called for that package. requestPlugin first offers the package to the host's
 * net data callback and otherwise runs a PluginListTask. finishRequest resets the state to NONE
 * and posts the package name to the Handler last passed to setHandler.
 */
package com.baidu.searchbox.aps.center.ui.detail;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.searchbox.aps.net.PluginListTask;
import com.baidu.searchbox.aps.net.callback.NetCallbackManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The fetch of plugin status.
 */
public final class PluginStatusFetcher {

    private enum FetchState {
        // Initial state.
        NONE,

        // Is processing.
        RUNNING
    }

    /**
     * Created lazily by getInstance under the class lock.
     */
    public static PluginStatusFetcher instance;

    public Context context;
    /**
     * Maps package names to their fetch state. Finished entries are set back to NONE rather than
     * removed, so the map keeps one entry per package ever fetched.
     */
    public Map<String, FetchState> states;
    public Handler handler;

    private PluginStatusFetcher(Context context) {
        this.context = context.getApplicationContext();
        states = new HashMap<String, FetchState>();
    }

    public static PluginStatusFetcher getInstance(Context context) {
        synchronized (PluginStatusFetcher.class) {
            if (instance == null) {
                // Only the first caller's context is kept, reduced to the application context;
                // contexts passed later are ignored.
                instance = new PluginStatusFetcher(context);
            }
            return instance;
        }
    }

    // Accessors used by PluginStatusCallback.
    public static Context getContext(PluginStatusFetcher fetcher) {
        return fetcher.context;
    }

    public static void notifyFinished(PluginStatusFetcher fetcher, String packageName) {
        fetcher.finishRequest(packageName);
    }

    public void setHandler(Handler handler) {
        synchronized (this) {
            this.handler = handler;
        }
    }

    public void fetch(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        synchronized (this) {
            // Checking and setting the state in one synchronized block keeps two threads from both
            // starting a request for the same package.
            if (getState(packageName) == FetchState.RUNNING) {
                return;
            }
            setState(packageName, FetchState.RUNNING);
        }

        requestPlugin(packageName);
    }

    private FetchState getState(String packageName) {
        synchronized (this) {
            FetchState state;
            if (TextUtils.isEmpty(packageName)) {
                state = FetchState.NONE;
            } else if (states.containsKey(packageName)) {
                state = states.get(packageName);
            } else {
                state = FetchState.NONE;
            }
            return state;
        }
    }

    private void setState(String packageName, FetchState state) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        synchronized (this) {
            states.put(packageName, state);
        }
    }

    private void requestPlugin(String packageName) {
        PluginStatusCallback callback = new PluginStatusCallback(this, packageName);
        NetCallbackManager manager = NetCallbackManager.getInstance(context);
        // The host gets the first chance to supply the data; a PluginListTask for this package runs only when it
        // returns false.
        if (!manager.getNetDataCallback().getNetDataInHost(packageName, callback)) {
            PluginListTask task = new PluginListTask(context);
            // The single-entry map limits the task to this one package.
            task.setUpdateVersions(Collections.singletonMap(packageName, -1L));
            task.setResponseCallback(callback);
            task.execute();
        }
    }

    private void finishRequest(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            // The state is reset before notifying, so a fetch started in response to the message
            // is not rejected as still RUNNING.
            setState(packageName, FetchState.NONE);
            sendResult(packageName);
        }
    }

    private void sendResult(String packageName) {
        Handler target;
        synchronized (this) {
            target = handler;
        }
        // With no Handler set, the result is dropped, though the state has already been reset.
        if (target != null) {
            target.obtainMessage(1, packageName).sendToTarget();
        }
    }
}
