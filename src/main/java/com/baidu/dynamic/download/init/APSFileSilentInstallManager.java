/*
 * Runs silent installation of APS packages one group at a time on a process-wide singleton.
 * doSilentInstall claims the manager-wide RUNNING state and passes the full group map to
 * handleInstallNext. Each pass of handleInstallNext removes one non-empty package name and skips
 * it if its last trigger time, its recorded versions or the network rules say no. Otherwise it
 * marks the package running, stamps the trigger time and starts PluginInstaller with a listener
 * that holds the remaining map. Trigger times live in a JSON object cached in memory and mirrored
 * to default SharedPreferences, while waitForUpdate refreshes the file list and installs once the
 * list manager reports back.
 */
package com.baidu.dynamic.download.init;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.dynamic.download.PackageUpdateInfo;
import com.baidu.dynamic.download.db.ApsFileGroups;
import com.baidu.dynamic.download.db.ApsFileRecord;
import com.baidu.dynamic.download.state.plugin.PluginInstaller;
import com.baidu.dynamic.download.state.plugin.ResultCallback;
import com.baidu.dynamic.download.config.DebugConfig;
import com.baidu.searchbox.common.util.NetworkUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class APSFileSilentInstallManager {
    /**
     * Preference key under which the whole per-package trigger-time JSON object is stored as one
     * string.
     */
    private static final String KEY_SILENT_LAST_TIME = "aps_dynamic_download_silent_last_time";
    public static APSFileSilentInstallManager sInstance;
    public Context mAppContext;
    public Map<String, State> mRunningMap; // key=apsName, 各APS的静默安装状态
    public JSONObject mLastTimeCache; // key=apsName, value=上次静默安装触发的时间戳
    enum State {
        NONE, RUNNING
    }

    /**
     * Manager-wide flag that stops a second doSilentInstall from starting a parallel chain; every
     * early exit of handleInstallNext resets it to NONE, except the plain skip paths that recurse.
     */
    public State mState = State.NONE;

    private APSFileSilentInstallManager(Context context) {
        // The application context is kept rather than the passed one, since the singleton lives as
        // long as the process.
        mAppContext = context.getApplicationContext();
        mRunningMap = new HashMap<>();
    }

    /**
     * Only the first caller's context builds the instance; contexts passed later are ignored.
     */
    public static APSFileSilentInstallManager getInstance(Context context) {
        synchronized (APSFileSilentInstallManager.class) {
            if (sInstance == null) {
                sInstance = new APSFileSilentInstallManager(context);
            }
            return sInstance;
        }
    }

    /**
     * 检查是否需要静默安装，如需则触发安装逻辑
     * 如已经在检查安装流程中，则不触发
     */
    public void doSilentInstall() {
        // Check and set happen under one lock so two concurrent callers cannot both pass; the
        // group walk itself runs outside the lock.
        synchronized(this) {
            if (mState == State.RUNNING) {
                return;
            }
            mState = State.RUNNING;
        }
        handleInstallNext(ApsFileGroups.getAllGroups(mAppContext));
    }

    /**
     * 执行安装逻辑，每次安装一个Group
     * 安装成功或失败后，会通过回调再次调用此函数，直到无可安装的Group
     */
    private void handleInstallNext(Map<String, ApsFileGroups.ApsFileGroup> groupMap) {
        String packageName = null;
        synchronized (this) {
            // A null or empty map ends the chain and releases the manager-wide state.
            if (groupMap == null || groupMap.size() == 0) {
                mState = State.NONE;
                return;
            }
            Set<String> set = groupMap.keySet();
            if (set == null) {
                mState = State.NONE;
                return;
            }
            Iterator<String> iterator = set.iterator();
            // Takes the first non-empty key in iteration order; if every key is empty, packageName
            // stays empty and the chain stops below.
            while (iterator.hasNext()) {
                packageName = iterator.next();
                if (!TextUtils.isEmpty(packageName)) {
                    break;
                }
            }
            if (TextUtils.isEmpty(packageName)) {
                mState = State.NONE;
                return;
            }
            // Removing the chosen key from the map is what moves the chain forward, so each later
            // pass sees one fewer entry.
            groupMap.remove(packageName);
        }
        if (DebugConfig.isDebug()) {
            Log.d("APSFileSilentInstallManager", "handleInstallNext: packageName=" + packageName);
        }
        long lastTime = getLastTime(packageName);
        // 如果距上次触发该包的静默安装不足1毫秒，则本次触发不安装
        if (lastTime >= 0 && System.currentTimeMillis() - lastTime < 1) {
            handleInstallNext(groupMap);
            return;
        }
        // The package is skipped when isInstallAllowed refuses or when both versions are negative,
        // e.g. download -1 and update -1; one non-negative version is enough to go on.
        long downloadVersion = ApsFileRecord.forPackage(packageName).getDownloadVersion(mAppContext);
        long updateVersion = ApsFileRecord.forPackage(packageName).getUpdateVersion(mAppContext);
        // 检查版本和网络状态，判断是否需要安装
        if (!isInstallAllowed(mAppContext, packageName)
                || (downloadVersion < 0
                && updateVersion < 0)) {
            handleInstallNext(groupMap);
            return;
        }

        // A package already marked RUNNING stops the whole chain here and clears the manager-wide
        // state, leaving the rest of groupMap unvisited.
        synchronized (this) {
            if (getState(packageName) == State.RUNNING) {
                mState = State.NONE;
                return;
            }
            // The per-package mark is set before the install starts, so a later pass that reaches
            // the same package stops at the check above.
            mRunningMap.put(packageName, State.RUNNING);
        }
        // The timestamp is saved before the install, so the next gap check measures from this
        // attempt whether or not it succeeds.
        saveLastTime(packageName, System.currentTimeMillis());
        SilentInstallResultListener listener = new SilentInstallResultListener(this, groupMap);
        PluginInstaller.getInstance(mAppContext).install(packageName, false, listener);
    }

    /**
     * Static accessors give other classes the running map, the context and a way to resume the
     * chain with the remaining map.
     */
    public static Map getRunningMap(APSFileSilentInstallManager manager) {
        return manager.mRunningMap;
    }

    public static Context getAppContext(APSFileSilentInstallManager manager) {
        return manager.mAppContext;
    }

    public static void continueInstall(APSFileSilentInstallManager manager, Map pendingMap) {
        manager.handleInstallNext(pendingMap);
    }

    /**
     * 根据网络情况检查某apsName是否可以静默安装
     */
    public static boolean isInstallAllowed(Context context, String apsName) {
        // The update entry wins over the download entry; a missing group or a group with both
        // entries null returns false.
        ApsFileGroups.ApsFileGroup group = ApsFileGroups.getGroup(context, apsName);
        PackageUpdateInfo updateInfo = null;
        if (group != null) {
            if (group.updateAPSFile != null) {
                updateInfo = group.updateAPSFile;
            } else if (group.downloadAPSFile != null) {
                updateInfo = group.downloadAPSFile;
            }
        }
        boolean ret = false;
        if (updateInfo != null) {
            ret = true;
            int wifi = updateInfo.wifi;
            boolean isWifiNet = NetworkUtils.isWifiNetworkConnected(context);
            // wifi 1 needs a Wi-Fi connection, 0 allows any network and any other value refuses,
            // e.g. wifi=1 on mobile data gives false.
            if (wifi == 1) {
                if (!isWifiNet) {
                    ret = false;
                }
            } else if (wifi == 0) {

            } else {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Each save rewrites the whole cached JSON into preferences, not just the changed key; an
     * empty name saves nothing.
     */
    private void saveLastTime(String packageName, long time) {
        synchronized (this) {
            if (!TextUtils.isEmpty(packageName)) {
                initLastTimeCacheIfNeed();
                if (mLastTimeCache != null) {
                    try {
                        mLastTimeCache.put(packageName, time);
                    } catch (JSONException e) {
                        if (DebugConfig.isDebug()) {
                            e.printStackTrace();
                        }
                    }
                    saveLastTimeCache(mLastTimeCache.toString());
                }
            }
        }
    }

    private void saveLastTimeCache(String jsonString) {
        synchronized (this) {
            SharedPreferences perferences = PreferenceManager.getDefaultSharedPreferences(mAppContext);
            SharedPreferences.Editor editor = perferences.edit();
            editor.putString(KEY_SILENT_LAST_TIME, jsonString);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
        }
    }

    private String loadLastTimeCache() {
        synchronized (this) {
            String jsonString = "";
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mAppContext);
            jsonString = preferences.getString(KEY_SILENT_LAST_TIME, "");
            return jsonString;
        }
    }

    /**
     * Returns -1 for an empty name, a name never saved, or a stored value optLong cannot read as a
     * number.
     */
    private long getLastTime(String apsName) {
        long result = -1;
        synchronized (this) {
            if (!TextUtils.isEmpty(apsName)) {
                initLastTimeCacheIfNeed();
                if (mLastTimeCache != null) {
                    result = mLastTimeCache.optLong(apsName, -1);
                }
            }
        }
        return result;
    }

    /**
     * Loads the cache from preferences on first use only; missing or unparsable stored JSON
     * becomes an empty object, which the next save writes over it.
     */
    private void initLastTimeCacheIfNeed() {
        synchronized (this) {
            if (mLastTimeCache == null) {
                String jsonString = loadLastTimeCache();
                if (TextUtils.isEmpty(jsonString)) {
                    mLastTimeCache = new JSONObject();
                } else {
                    try {
                        mLastTimeCache = new JSONObject(jsonString);
                    } catch (JSONException e) {
                        mLastTimeCache = new JSONObject();
                    }
                }
            }
        }
    }

    /**
     * Empty names and names absent from the map count as NONE.
     */
    private State getState(String pkg) {
        synchronized (this) {
            State state = State.NONE;
            if (!TextUtils.isEmpty(pkg)) {
                if (mRunningMap.containsKey(pkg)) {
                    state = mRunningMap.get(pkg);
                } else {
                    state = State.NONE;
                }
            }
            return state;
        }
    }

    /**
     * Uses an unforced refresh, which does not take the mUpdating guard, and installs on the next
     * onUpdated call whatever the refresh outcome was.
     */
    public void waitForUpdate(String pkg, ResultCallback callback) {
        PackageUpdateListener listener = new PackageUpdateListener(pkg, callback);
        ApsFileListManager.getInstance(mAppContext).addListener(listener);
        ApsFileListManager.getInstance(mAppContext).refreshApsFileList(false);
    }

    private class PackageUpdateListener implements ApsFileListManager.UpdateListener {
        public String mPackageName;
        public ResultCallback mResultCallback;

        public PackageUpdateListener(String pkg, ResultCallback callback) {
            mPackageName = pkg;
            mResultCallback = callback;
        }

        /**
         * Removes itself first so it fires only once; ApsFileListManager copies its listener list
         * before dispatch, so removing during notification is allowed.
         */
        @Override
        public void onUpdated() {
            ApsFileListManager.getInstance(getAppContext(APSFileSilentInstallManager.this)).removeListener(this);
            PluginInstaller.getInstance(getAppContext(APSFileSilentInstallManager.this))
                    .install(mPackageName, false, mResultCallback);
        }
    }
}
