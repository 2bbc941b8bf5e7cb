/*
 * Keeps one process-wide record, keyed by package name, of plugin install listeners, install
 * options and in-progress state codes. The instance holds the application context, which
 * getPluginState uses to read version records. Notification copies the listener list under the
 * instance lock and runs the callbacks after the lock is released. setState and resetState work as
 * a pair: setState records a state code and resetState later copies that code back into the
 * current map, or clears the current entry.
 */
package com.baidu.dynamic.download.state.dependence;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.dynamic.download.db.ApsFileRecord;
import com.baidu.dynamic.download.state.plugin.PluginInstaller;
import com.baidu.dynamic.download.state.plugin.PluginStateTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载状态缓存
 */
public class DownloadStateCache {

    /**
     * Created lazily by getInstance.
     */
    public static DownloadStateCache instance;

    /**
     * Install options per package, kept until removeInstallOption drops them.
     */
    public Map<String, PluginInstaller.DownloadProgress> pendingOptions;
    /**
     * Listener lists per package; getListeners reads them under the instance lock and hands back a
     * copy.
     */
    public Map<String, List<PluginStateTask>> listeners;
    /**
     * Last non-coarse code that setState recorded for a package, even when removed was true;
     * resetState restores from it.
     */
    public Map<String, Integer> lastStates;
    /**
     * Active in-progress code per package; coarse codes 0 to 3 clear it.
     */
    public Map<String, Integer> currentStates;
    public Context mAppContext;

    /**
     * 获取下载状态管理对象
     * @param context Context
     * @return DownloadStateCache
     */
    public static DownloadStateCache getInstance(Context context) {
        // The class lock makes the null check and the creation one atomic step, so concurrent
        // first calls share one instance; only the first caller's context is kept.
        synchronized (DownloadStateCache.class) {
            if (null == instance) {
                instance = new DownloadStateCache(context);
            }
            return instance;
        }
    }

    private DownloadStateCache(Context context) {
        // The application context is kept so the singleton does not hold a shorter-lived context
        // such as an activity.
        this.mAppContext = context.getApplicationContext();
        listeners = new HashMap<String, List<PluginStateTask>>();
        pendingOptions = new HashMap<String, PluginInstaller.DownloadProgress>();
        currentStates = new HashMap<String, Integer>();
        lastStates = new HashMap<String, Integer>();
    }

    /**
     * 获取插件安装状态监听列表
     * @param packageName 包名
     * @return List of PluginStateTask
     */
    public List<PluginStateTask> getListeners(String packageName) {
        // Returns a snapshot: an unknown package yields an empty list, and callers can iterate
        // without holding the lock.
        List<PluginStateTask> result = new ArrayList<PluginStateTask>();
        synchronized (this) {
            if (listeners.containsKey(packageName)) {
                List<PluginStateTask> cached = listeners.get(packageName);
                for (PluginStateTask task : cached) {
                    result.add(task);
                }
            }
        }
        return result;
    }

    /**
     * 通知状态更新
     * @param packageName 包名
     * @param stateName 状态名
     * @param newState 状态码
     * @param excludeHidden 为true时跳过隐藏的监听
     */
    public void notifyStateChanged(String packageName, String stateName, int newState, boolean excludeHidden) {
        // A null or empty package name notifies nobody.
        if (!TextUtils.isEmpty(packageName)) {
            List<PluginStateTask> tasks = getListeners(packageName);
            for (PluginStateTask task : tasks) {
                // Hidden listeners are called only when excludeHidden is false; visible listeners
                // are called in both cases.
                if (task.isHide()) {
                    if (!excludeHidden) {
                        task.onStateChanged(stateName, newState);
                    }
                } else {
                    task.onStateChanged(stateName, newState);
                }
            }
        }
    }

    /**
     * 通知状态更新
     * @param packageName 包名
     * @param stateName 状态名
     * @param option DownloadProgress
     * @param excludeHidden 为true时跳过隐藏的监听
     */
    public void notifyInstall(String packageName, String stateName, PluginInstaller.DownloadProgress option, boolean excludeHidden) {
        // Uses the same hidden-listener filter as notifyStateChanged, but passes the option to
        // execute.
        if (!TextUtils.isEmpty(packageName)) {
            List<PluginStateTask> tasks = getListeners(packageName);
            for (PluginStateTask task : tasks) {
                if (task.isHide()) {
                    if (!excludeHidden) {
                        task.execute(stateName, option);
                    }
                } else {
                    task.execute(stateName, option);
                }
            }
        }
    }

    /**
     * 获取插件当前的安装状态
     * 3: 已安装且有更新或下载, 2: 仅已安装, 1: 未安装但有更新或下载, 0: 都没有
     * @param packageName 包名
     * @return 状态码
     */
    public int getPluginState(String packageName) {
        // The starting value 1 covers the only remaining case, not installed but with an update or
        // download. Example: install version 5 with update and download at -1 gives 2; all three
        // at -1 gives 0.
        int result = 1;
        ApsFileRecord apsFile = ApsFileRecord.forPackage(packageName);
        // A negative version means absent, so version 0 still counts as installed.
        boolean hasInstalled = apsFile.getInstallVersion(mAppContext) >= 0;
        boolean hasUpdate = apsFile.getUpdateVersion(mAppContext) >= 0 ||
                apsFile.getDownloadVersion(mAppContext) >= 0;
        if (hasInstalled && hasUpdate) {
            result = 3;
        } else if (hasInstalled) {
            result = 2;
        } else if (!hasUpdate) {
            result = 0;
        }
        return result;
    }

    /**
     * 恢复插件某一状态下的状态缓存
     * @param packageName 包名
     */
    public void resetState(String packageName) {
        synchronized (this) {
            if (!TextUtils.isEmpty(packageName)) {
                // Restores the code that setState last recorded for this package.
                if (lastStates.containsKey(packageName)) {
                    //以前有过存储过程
                    currentStates.put(packageName, lastStates.get(packageName));
                } else {
                    //之前没有存储过
                    currentStates.remove(packageName);
                }
            }
        }
    }

    /**
     * 更新插件当前的安装状态
     * @param packageName 包名
     * @param state 状态码
     * @param removed 为true时不更新当前状态，只记录上次状态
     */
    public void setState(String packageName, int state, boolean removed) {
        synchronized (this) {
            if (!TextUtils.isEmpty(packageName)) {
                // Codes 0 to 3 match getPluginState and clear both maps; any other code counts as
                // in progress. Example: setState(p, 7, true) leaves currentStates unchanged and
                // stores 7 in lastStates, so a later resetState(p) puts 7 into currentStates.
                switch (state) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        currentStates.remove(packageName);
                        lastStates.remove(packageName);
                        break;
                    default:
                        if (!removed) {
                            currentStates.put(packageName, state);
                        }
                        lastStates.put(packageName, state);
                        break;
                }
            }
        }
    }

    /**
     * 缓存安装参数
     * @param packageName 包名
     * @param option DownloadProgress
     */
    public void putInstallOption(String packageName, PluginInstaller.DownloadProgress option) {
        synchronized (this) {
            if (!TextUtils.isEmpty(packageName)) {
                // Replaces any earlier option for the package; a null option is stored as a null
                // value.
                pendingOptions.put(packageName, option);
            }
        }
    }

    /**
     * 移除安装参数缓存
     * @param packageName 包名
     */
    public void removeInstallOption(String packageName) {
        synchronized (this) {
            if (!TextUtils.isEmpty(packageName)) {
                if (pendingOptions.containsKey(packageName)) {
                    pendingOptions.remove(packageName);
                }
            }
        }
    }
}
