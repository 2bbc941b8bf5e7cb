/*
 * Keeps one process-wide registry, keyed by package name, of install result listeners, download
 * tasks, plugin controllers, plugin state holders and progress listeners. It also persists a small
 * per-package install record as JSON in private SharedPreferences. The maps are read and written
 * under the instance lock. The notify methods take a copy or detach the listener list first and
 * then call out with the lock released. Result listeners are one-shot and are dropped as they
 * fire, while progress listeners stay until removed.
 */
package com.baidu.dynamic.download.state.install;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.dynamic.download.config.DebugConfig;
import com.baidu.dynamic.download.network.download.DownloadCallback;
import com.baidu.dynamic.download.state.installer.InstallStateListener;
import com.baidu.dynamic.download.state.plugin.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstallStateManager {
    /**
     * Application context of whatever context first created the instance; later getInstance calls
     * ignore their argument, so the singleton never keeps the caller's own context.
     */
    public Context mAppContext;
    /**
     * volatile so the double-checked creation in getInstance publishes a fully constructed
     * instance to threads that skip the lock.
     */
    public static volatile InstallStateManager instance = null;
    /**
     * One-shot result listeners per package; the whole entry is removed when notifyInstallResult
     * fires for that package.
     */
    public Map<String, List<ResultCallback>> installListeners = new HashMap();
    public Map<String, DownloadCallback> downloadTasks = new HashMap();
    public Map<String, PluginController> stateCallbacks = new HashMap();
    public Map<String, PluginStateHolder> pluginStates = new HashMap();
    /**
     * Lasting progress listeners per package, kept free of duplicates by reference identity.
     */
    public Map<String, List<InstallStateListener>> progressListeners = new HashMap();

    private InstallStateManager(Context context) {
        this.mAppContext = null;
        this.mAppContext = context.getApplicationContext();
    }

    /**
     * Checks once without the lock for the cheap common path, then again inside it so two racing
     * first callers still create only one instance.
     */
    public static InstallStateManager getInstance(Context context) {
        if (instance == null) {
            synchronized (InstallStateManager.class) {
                if (instance == null) {
                    instance = new InstallStateManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Ignores an empty package name or a null listener, creates the list on first use, and appends
     * the listener only if that exact object (compared with ==, not equals) is not already
     * present.
     */
    public void addInstallListener(String packageName, ResultCallback listener) {
        synchronized (this) {
            if (!TextUtils.isEmpty(packageName)) {
                if (listener != null) {
                    List<ResultCallback> callbacks = null;
                    if (this.installListeners.containsKey(packageName)) {
                        callbacks = this.installListeners.get(packageName);
                    } else {
                        callbacks = new ArrayList<>();
                        this.installListeners.put(packageName, callbacks);
                    }
                    // 同一个监听只添加一次
                    boolean exists = false;
                    Iterator<ResultCallback> it = callbacks.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else if (it.next() == listener) {
                            exists = true;
                            break;
                        }
                    }
                    if (!exists) {
                        callbacks.add(listener);
                    }
                }
            }
        }
    }

    /**
     * Detaches the package's whole listener list under the lock and then calls each listener
     * outside it, so a listener may register again from inside onResult without deadlock; with no
     * listeners nothing happens.
     */
    public void notifyInstallResult(String packageName, int result, String extraData) {
        List<ResultCallback> callbacks = null;
        if (!TextUtils.isEmpty(packageName)) {
            synchronized (this) {
                if (this.installListeners.containsKey(packageName)) {
                    // remove rather than get makes the notification one-shot: a second call for
                    // the same package finds no listeners.
                    callbacks = this.installListeners.remove(packageName);
                }
            }
            if (callbacks != null) {
                for (ResultCallback callback : callbacks) {
                    callback.onResult(packageName, result, extraData);
                }
            }
        }
    }

    /**
     * Replaces any earlier task for the same package; a null callback or empty name is ignored, so
     * this method cannot clear an entry.
     */
    public void putDownloadTask(String packageName, DownloadCallback callback) {
        synchronized (this) {
            if (!TextUtils.isEmpty(packageName)) {
                if (callback != null) {
                    this.downloadTasks.put(packageName, callback);
                }
            }
        }
    }

    /**
     * Returns null for an empty name or a package with no task.
     */
    public DownloadCallback getDownloadTask(String packageName) {
        DownloadCallback callback;
        synchronized (this) {
            callback = TextUtils.isEmpty(packageName) ? null : this.downloadTasks.get(packageName);
        }
        return callback;
    }

    public boolean hasDownloadTask(String packageName) {
        boolean contains;
        synchronized (this) {
            contains = TextUtils.isEmpty(packageName) ? false : this.downloadTasks.containsKey(packageName);
        }
        return contains;
    }

    /**
     * Same rules as putDownloadTask: last writer wins, nulls and empty names ignored.
     */
    public void putStateCallback(String packageName, PluginController callback) {
        synchronized (this) {
            if (!TextUtils.isEmpty(packageName)) {
                if (callback != null) {
                    this.stateCallbacks.put(packageName, callback);
                }
            }
        }
    }

    public PluginController getStateCallback(String packageName) {
        PluginController pluginController;
        synchronized (this) {
            pluginController = TextUtils.isEmpty(packageName) ? null : this.stateCallbacks.get(packageName);
        }
        return pluginController;
    }

    /**
     * Same rules as putDownloadTask: last writer wins, nulls and empty names ignored.
     */
    public void putPluginState(String packageName, PluginStateHolder state) {
        synchronized (this) {
            if (!TextUtils.isEmpty(packageName)) {
                if (state != null) {
                    this.pluginStates.put(packageName, state);
                }
            }
        }
    }

    public PluginStateHolder getPluginState(String packageName) {
        PluginStateHolder pluginStateHolder;
        synchronized (this) {
            pluginStateHolder = TextUtils.isEmpty(packageName) ? null : this.pluginStates.get(packageName);
        }
        return pluginStateHolder;
    }

    public void addProgressListener(String packageName, InstallStateListener callback) {
        synchronized (this) {
            if (!TextUtils.isEmpty(packageName)) {
                if (callback != null) {
                    List<InstallStateListener> callbacks = null;
                    if (this.progressListeners.containsKey(packageName)) {
                        callbacks = this.progressListeners.get(packageName);
                    } else {
                        callbacks = new ArrayList<>();
                        this.progressListeners.put(packageName, callbacks);
                    }
                    // 同一个监听只添加一次
                    boolean exists = false;
                    Iterator<InstallStateListener> it = callbacks.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else if (it.next() == callback) {
                            exists = true;
                            break;
                        }
                    }
                    if (!exists) {
                        callbacks.add(callback);
                    }
                }
            }
        }
    }

    /**
     * Removes the first entry equal to the callback; the list, even when left empty, stays in the
     * map, and the lock keeps this from racing copyProgressListeners.
     */
    public void removeProgressListener(String packageName, InstallStateListener callback) {
        synchronized (this) {
            if (!TextUtils.isEmpty(packageName)) {
                if (this.progressListeners.containsKey(packageName)) {
                    List<InstallStateListener> callbacks = this.progressListeners.get(packageName);
                    if (callbacks != null) {
                        callbacks.remove(callback);
                    }
                }
            }
        }
    }

    /**
     * Snapshot taken under the lock so the notify methods can iterate and call out without holding
     * it, while listeners add or remove themselves meanwhile; returns null only for an empty name,
     * which callers rule out first, otherwise a possibly empty list.
     */
    private List<InstallStateListener> copyProgressListeners(String packageName) {
        List<InstallStateListener> callbacks = null;
        if (!TextUtils.isEmpty(packageName)) {
            callbacks = new ArrayList<>();
            synchronized (this) {
                if (this.progressListeners.containsKey(packageName)) {
                    List<InstallStateListener> existCallbacks = this.progressListeners.get(packageName);
                    if (existCallbacks != null) {
                        for (InstallStateListener callback : existCallbacks) {
                            callbacks.add(callback);
                        }
                    }
                }
            }
        }
        return callbacks;
    }

    /**
     * Each snapshot listener is told through onInstallStarted.
     */
    public void notifyProgressCleared(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            for (InstallStateListener callback : copyProgressListeners(packageName)) {
                callback.onInstallStarted(packageName);
            }
        }
    }

    /**
     * Forwards the three progress values and status unchanged to each snapshot listener through
     * onDownloadProgress.
     */
    public void notifyProgressUpdated(String packageName, int progress, int allProgress, int status) {
        if (!TextUtils.isEmpty(packageName)) {
            for (InstallStateListener callback : copyProgressListeners(packageName)) {
                callback.onDownloadProgress(packageName, progress, allProgress, status);
            }
        }
    }

    public void notifyProgressSilently(String packageName, int progress, int allProgress, int status) {
        if (!TextUtils.isEmpty(packageName)) {
            for (InstallStateListener callback : copyProgressListeners(packageName)) {
            }
        }
    }

    /**
     * Reports install-phase progress through onInstallProgress, apart from the download progress
     * sent by notifyProgressUpdated.
     */
    public void notifyProgressChanged(String packageName, int progress) {
        if (!TextUtils.isEmpty(packageName)) {
            for (InstallStateListener callback : copyProgressListeners(packageName)) {
                callback.onInstallProgress(packageName, progress);
            }
        }
    }

    /**
     * Writes the record as JSON under the package name key and commits synchronously, so a
     * following loadInstallState sees it.
     */
    public void saveInstallState(String packageName, InstallStateInfo state) {
        synchronized (this) {
            if (!TextUtils.isEmpty(packageName)) {
                if (state != null) {
                    SharedPreferences sp = this.mAppContext.getSharedPreferences("aps_install_state_info", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString(packageName, state.toJson());
                    editor.commit();
                }
            }
        }
    }

    /**
     * Stores an empty string rather than removing the key; fromJson treats an empty string as
     * absent, so loadInstallState then returns null.
     */
    public void clearInstallState(String packageName) {
        synchronized (this) {
            if (!TextUtils.isEmpty(packageName)) {
                SharedPreferences sp = this.mAppContext.getSharedPreferences("aps_install_state_info", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(packageName, "");
                editor.commit();
            }
        }
    }

    /**
     * Both calls lock the same monitor again; Java monitors are reentrant, so the nesting does not
     * deadlock and the two steps run together against the other locked methods.
     */
    public void resetInstallState(String packageName) {
        synchronized (this) {
            clearInstallState(packageName);
            resetPluginState(packageName);
        }
    }

    /**
     * Only resets a holder already registered through putPluginState; an unknown package is a
     * no-op.
     */
    public void resetPluginState(String packageName) {
        synchronized (this) {
            PluginStateHolder stateHolder = getPluginState(packageName);
            if (stateHolder != null) {
                stateHolder.reset();
            }
        }
    }

    /**
     * Returns null when nothing was saved, the record was cleared, or the stored JSON lacks a
     * field or fails to parse.
     */
    public InstallStateInfo loadInstallState(String packageName) {
        InstallStateInfo fromJson;
        synchronized (this) {
            SharedPreferences sp = this.mAppContext.getSharedPreferences("aps_install_state_info", Context.MODE_PRIVATE);
            String json = sp.getString(packageName, null);
            fromJson = InstallStateInfo.fromJson(json);
        }
        return fromJson;
    }

    /**
     * Persisted per-package install flags; a new record starts with checkNetState 1 and all three
     * booleans false.
     */
    public static class InstallStateInfo {
        public String packageName;
        public int checkNetState = 1;
        public boolean needRestart = false;
        public boolean hasDownload = false;
        public boolean autoPause = false;

        public InstallStateInfo() {
        }

        /**
         * package_name is written only when non-empty, while the other four keys are always
         * written.
         */
        public String toJson() {
            JSONObject jObject = new JSONObject();
            try {
                if (!TextUtils.isEmpty(this.packageName)) {
                    jObject.put("package_name", this.packageName);
                }
                jObject.put("check_net_state", this.checkNetState);
                jObject.put("need_restart", this.needRestart);
                jObject.put("has_download", this.hasDownload);
                jObject.put("auto_pause", this.autoPause);
            } catch (JSONException e) {
                // The exception is printed only when DebugConfig.isDebug() is true; either way the
                // keys put so far are still serialized.
                if (DebugConfig.isDebug()) {
                    e.printStackTrace();
                }
            }
            return jObject.toString();
        }

        /**
         * 解析失败时返回null
         */
        public static InstallStateInfo fromJson(String jsonInfo) {
            // All five keys are required: getString, getInt and getBoolean throw JSONException on
            // a missing or wrongly typed key, leaving info null, so a record that toJson wrote
            // with an empty packageName, and thus without package_name, reads back as null.
            InstallStateInfo info = null;
            if (!TextUtils.isEmpty(jsonInfo)) {
                InstallStateInfo parsed = new InstallStateInfo();
                try {
                    JSONObject jsonObject = new JSONObject(jsonInfo);
                    parsed.packageName = jsonObject.getString("package_name");
                    parsed.checkNetState = jsonObject.getInt("check_net_state");
                    parsed.needRestart = jsonObject.getBoolean("need_restart");
                    parsed.hasDownload = jsonObject.getBoolean("has_download");
                    parsed.autoPause = jsonObject.getBoolean("auto_pause");
                    // info is set only after all five fields parse, so a partly filled object is
                    // never returned.
                    info = parsed;
                } catch (JSONException e) {
                    if (DebugConfig.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
            return info;
        }
    }
}
