/*
 * Coordinates plugin installs so that repeated requests for one package share a single result
 * handler, progress listener and list of result callbacks. install records the callback and the
 * install type, then passes the package and its shared handler to InstallStateController.
 * InstallStateManager feeds progress into the package's PluginDependenceListener, which calls back
 * through the static accessors. Those accessors turn raw state codes and progress into cached
 * states in DownloadStateCache and notify observers. A front install overrides a silent one in
 * both the type map and the handler's options, and pending result callbacks are drained once when
 * a result is dispatched.
 */
package com.baidu.dynamic.download.state.dependence;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.dynamic.download.config.DebugConfig;
import com.baidu.dynamic.download.util.DownloadManager2;
import com.baidu.dynamic.download.db.ApsFileRecord;
import com.baidu.dynamic.download.state.installer.InstallStateListener;
import com.baidu.dynamic.download.state.installer.InstallStateController;
import com.baidu.dynamic.download.state.install.InstallStateManager;
import com.baidu.dynamic.download.state.plugin.PluginInstaller;
import com.baidu.dynamic.download.state.plugin.PluginSettings;
import com.baidu.dynamic.download.state.plugin.ResultCallback;
import com.baidu.dynamic.download.state.type.PluginInstallType;
import com.baidu.dynamic.download.state.type.PluginResumeType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理插件安装及其依赖的安装状态
 */
public final class PluginInstallDependenceManager {
    /**
     * Created under the class lock by the first getInstance call and kept for the life of the
     * process, so only the first caller's context supplies mAppContext.
     */
    private static PluginInstallDependenceManager instance = null;

    private Context mAppContext;
    /**
     * Holds the result callbacks waiting for each package. A list exists from the first install
     * request that supplied a callback until the next dispatchResult for that package.
     */
    private Map<String, List<ResultCallback>> pendingListeners = null;
    private Map<String, InstallHandler> installHandlers = null;
    private Map<String, InstallStateListener> dependenceListeners = null;
    /**
     * Install type for each package. A package with no entry is treated as silent by
     * isSilentInstall.
     */
    private Map<String, PluginInstallType> installTypes = null;

    // 供回调类访问的内部方法
    public static Context getContext(PluginInstallDependenceManager owner) {
        return owner.mAppContext;
    }

    /**
     * These static accessors let the listener and handler classes reach this manager's private
     * members through an owner reference. getInstallHandlers returns the live map itself.
     */
    public static InstallStateListener getDependenceListener(PluginInstallDependenceManager owner, String packageName) {
        return owner.getOrCreateDependenceListener(packageName);
    }

    public static void updateState(PluginInstallDependenceManager owner, String installPackageName, String pluginPkgName) {
        owner.updateInstallState(installPackageName, pluginPkgName);
    }

    public static void notifyStateChange(PluginInstallDependenceManager owner, String installPackageName, String pluginPkgName, int stateCode) {
        owner.applyStateChange(installPackageName, pluginPkgName, stateCode);
    }

    public static void notifyDownloadProgress(PluginInstallDependenceManager owner, String installPackageName, String pluginPkgName, int downloadBytes, int totalBytes, int speed) {
        owner.updateDownloadProgress(installPackageName, pluginPkgName, downloadBytes, totalBytes, speed);
    }

    public static void notifyResult(PluginInstallDependenceManager owner, String packageName, String installPackageName, int resultCode, String extra) {
        owner.dispatchResult(packageName, installPackageName, resultCode, extra);
    }

    public static Map<String, InstallHandler> getInstallHandlers(PluginInstallDependenceManager owner) {
        return owner.installHandlers;
    }

    public static void removePluginDataFor(PluginInstallDependenceManager owner, String pluginPkgName) {
        owner.removePluginData(pluginPkgName);
    }

    public static void clearInstallType(PluginInstallDependenceManager owner, String pluginName) {
        owner.removeInstallType(pluginName);
    }

    private PluginInstallDependenceManager(Context context) {
        // Only the application context is kept, so the long-lived singleton does not hold on to an
        // Activity that a caller may have passed in.
        mAppContext = context.getApplicationContext();
        pendingListeners = new HashMap<String, List<ResultCallback>>();
        installHandlers = new HashMap<String, InstallHandler>();
        dependenceListeners = new HashMap<String, InstallStateListener>();
        installTypes = new HashMap<String, PluginInstallType>();
    }

    /**
     * 单例
     */
    public static PluginInstallDependenceManager getInstance(Context context) {
        // Later calls ignore their context argument and return the existing instance.
        synchronized (PluginInstallDependenceManager.class) {
            if (instance == null) {
                instance = new PluginInstallDependenceManager(context);
            }
            return instance;
        }
    }

    /**
     * 安装插件
     * @param packageName 插件包名
     * @param settings 安装选项
     * @param listener 安装执行完回调
     */
    public void install(String packageName, PluginSettings settings, ResultCallback listener) {
        synchronized (this) {
            // 添加监听
            if (listener != null) {
                // A null listener is allowed: the install still starts, and the caller simply gets
                // no result callback.
                addInstallListener(packageName, listener);
            }
            // 判断是否和之前处理安装所以安装选项不同
            PluginInstallType type = getInstallType(packageName);
            // The type can only be raised, never lowered. The first request sets it, and a later
            // FRONT_INSTALL_PLUGIN overwrites it and resets the cached state. A later silent
            // request leaves a front type in place, so silent then front gives front, and front
            // then silent stays front. settings must be non-null here, and the install starts only
            // after the lock is released.
            if (type == null) {
                // 如果之前没有安装插件就放入安装类型
                putInstallType(packageName, settings.installType);
            } else if (settings.installType == PluginInstallType.FRONT_INSTALL_PLUGIN) {
                // 选的是前台安装就更新类型
                updateInstallType(packageName, settings.installType);
            }
        }
        // 处理安装插件
        handleStartInstall(packageName, settings);
    }

    /**
     * 1. 记录下当前正在安装
     * 2. 调用InstallStateController执行安装
     */
    private void handleStartInstall(String packageName, PluginSettings settings) {
        // Runs on every install call, including repeats. The existing handler absorbs the new
        // settings, the same listener is registered again, and beginInstall receives the shared
        // handler.
        if (DebugConfig.isDebug()) {
            Log.d("dyPluginInstallDependenceManager", "handleStartInstall: packageName=" + packageName + ", option=" + settings.toString());
        }
        // 添加结果处理类
        InstallHandler handler = getOrCreateInstallHandler(packageName, settings);
        // 这个监听是为了执行更新安装进度
        InstallStateListener listener = getOrCreateDependenceListener(packageName);
        // 添加进度监听
        InstallStateManager.getInstance(mAppContext).addProgressListener(packageName, listener);
        // 开始安装
        InstallStateController.getInstance(mAppContext).beginInstall(packageName, settings, handler);
    }

    /**
     * 添加监听
     * @param packageName 插件包名
     * @param listener 安装完成回调
     */
    private void addInstallListener(String packageName, ResultCallback listener) {
        synchronized (this) {
            // Empty package names and null callbacks are ignored. A callback object registered
            // twice for one package is kept only once, compared by identity rather than by equals.
            if (!TextUtils.isEmpty(packageName) && listener != null) {
                List<ResultCallback> listeners = null;
                if (pendingListeners.containsKey(packageName)) {
                    listeners = pendingListeners.get(packageName);
                } else {
                    listeners = new ArrayList<ResultCallback>();
                    pendingListeners.put(packageName, listeners);
                }
                for (ResultCallback item: listeners) {
                    if (item == listener) {
                        return;
                    }
                }
                listeners.add(listener);
            }
        }
    }

    /**
     * 安装完成通知回调
     * @param packageName 插件包名
     * @param installPackageName 被安装插件包名
     * @param resultCode 安装结果
     * @param extra 安装结果描述
     */
    private void dispatchResult(String packageName, String installPackageName, int resultCode, String extra) {
        List<ResultCallback> listeners = null;
        synchronized (this) {
            if (pendingListeners.containsKey(packageName)) {
                // The list is removed while the lock is held and invoked after it is released.
                // Callbacks therefore run without holding the manager's monitor, and each fires at
                // most once per registration. If packageName has no pending list, the result
                // reaches no one.
                listeners = pendingListeners.remove(packageName);
            }
        }
        if (listeners != null) {
            for (ResultCallback item : listeners) {
                item.onResult(installPackageName, resultCode, extra);
            }
        }
    }

    /**
     * 获取 InstallHandler 实例
     *
     * @param packageName 插件包名
     * @param option 安装选项
     * @return  a InstallHandler
     */
    private InstallHandler getOrCreateInstallHandler(String packageName, PluginSettings option) {
        synchronized (this) {
            InstallHandler handler = installHandlers.get(packageName);
            // While a package has a handler, later settings are merged into that handler rather
            // than replacing it.
            if (handler != null) {
                handler.mergeOption(option);
            } else {
                handler = new InstallResultHandler(this, option, packageName);
                installHandlers.put(packageName, handler);
            }
            return handler;
        }
    }

    // 按当前状态重新设置插件状态并通知
    private void removePluginData(String pluginPkgName) {
        // Writes the package's current cached state back with the silent flag cleared. It then
        // notifies using the package as both source and plugin, so observers receive the same
        // state again as a non-silent update.
        int state = DownloadStateCache.getInstance(mAppContext).getPluginState(pluginPkgName);
        DownloadStateCache.getInstance(mAppContext).setState(pluginPkgName, state, false);
        DownloadStateCache.getInstance(mAppContext).notifyStateChanged(pluginPkgName, pluginPkgName, state, false);
    }

    /***
     * 处理依赖插件传递过来的状态
     * @param installPackageName 包名
     * @param pluginPkgName 插件包名
     * @param stateCode 状态码
     */
    private void applyStateChange(String installPackageName, String pluginPkgName, int stateCode) {
        boolean notifyWhenStateChanged = true;
        // A package counts as already installed when its recorded install version is zero or more.
        // This decides between the 2x and 1x codes below.
        boolean isExisted = ApsFileRecord.forPackage(installPackageName).getInstallVersion(mAppContext) >= 0;
        boolean mSilentInstall = isSilentInstall(installPackageName);
        DownloadStateCache dataCache = DownloadStateCache.getInstance(mAppContext);

        // Incoming codes map to cached codes as 2 to 10/20, 3 to 12/22, 4 to 11/21 and 5 to 14/24,
        // for a new or an existing package. For example, code 4 for a package with install version
        // 3 becomes 21, and its stored progress is then cleared.
        switch (stateCode) {
            // Code 1 changes no cached state, but it leaves notifyWhenStateChanged true, so it
            // still clears the stored progress below.
            case 1: {
                break;
            }
            case 2: {
                // reportDownloadStart receives 2 for a silent install and 1 for a front install.
                int silent = mSilentInstall ? 2 : 1;
                DownloadManager2.getInstance(mAppContext).reportDownloadStart(silent, pluginPkgName);
                stateCode = isExisted ? 20 : 10;
                dataCache.setState(installPackageName, stateCode, mSilentInstall);
                dataCache.notifyStateChanged(installPackageName, pluginPkgName, stateCode, mSilentInstall);
                // Codes 2 and 3 keep the stored progress, so of the listed codes only 1, 4 and 5
                // reach the removal below. That removal clears the DownloadProgress saved by
                // updateDownloadProgress.
                notifyWhenStateChanged = false;
                break;
            }
            case 3: {
                stateCode = isExisted ? 22 : 12;
                dataCache.setState(installPackageName, stateCode, mSilentInstall);
                dataCache.notifyStateChanged(installPackageName, pluginPkgName, stateCode, mSilentInstall);
                notifyWhenStateChanged = false;
                break;
            }
            case 4: {
                stateCode = isExisted ? 21 : 11;
                dataCache.setState(installPackageName, stateCode, mSilentInstall);
                dataCache.notifyStateChanged(installPackageName, pluginPkgName, stateCode, mSilentInstall);
                break;
            }
            case 5: {
                stateCode = isExisted ? 24 : 14;
                dataCache.setState(installPackageName, stateCode, mSilentInstall);
                dataCache.notifyStateChanged(installPackageName, pluginPkgName, stateCode, mSilentInstall);
                break;
            }
            default: {
                notifyWhenStateChanged = false;
                break;
            }
        }

        if (notifyWhenStateChanged) {
            // 清除管理器中的安装数据
            dataCache.removeInstallOption(installPackageName);
        }
    }

    /***
     * 处理安装过程中（下载流程）进度变化
     * @param installPackageName        包名
     * @param pluginPkgName      插件包名
     * @param downloadBytes 已下载大小
     * @param totalBytes    资源总大小
     * @param speed         下载速度
     */
    private void updateDownloadProgress(String installPackageName, String pluginPkgName, int downloadBytes, int totalBytes, int speed) {
        boolean mSilentInstall = isSilentInstall(installPackageName);

        // Each event creates a new DownloadProgress. It replaces the package's stored install
        // option and goes to observers with the silent flag taken from the install type.
        PluginInstaller.DownloadProgress data = new PluginInstaller.DownloadProgress();
        data.packageName = pluginPkgName;
        data.currentBytes = downloadBytes;
        data.totalBytes = totalBytes;
        data.speed = speed;

        DownloadStateCache.getInstance(mAppContext).putInstallOption(installPackageName, data);
        DownloadStateCache.getInstance(mAppContext).notifyInstall(installPackageName, pluginPkgName, data, mSilentInstall);
    }

    /***
     * 联网检测过程中
     * @param installPackageName 包名
     * @param pluginPkgName      插件包名
     */
    private void updateInstallState(String installPackageName, String pluginPkgName) {
        boolean isExisted = ApsFileRecord.forPackage(installPackageName).getInstallVersion(mAppContext) >= 0;
        boolean mSilentInstall = isSilentInstall(installPackageName);

        // 检测中的状态
        int stateCode = isExisted ? 23 : 13;
        DownloadStateCache dataCache = DownloadStateCache.getInstance(mAppContext);
        // Uses 23 for an installed package and 13 otherwise. The cache is set before observers are
        // notified, so any observer that reads it sees the new state.
        dataCache.setState(installPackageName, stateCode, mSilentInstall);
        dataCache.notifyStateChanged(installPackageName, pluginPkgName, stateCode, mSilentInstall);
    }

    /**
     * One listener is created per package and never removed by this class, so repeated installs
     * register the same instance with InstallStateManager.
     */
    private InstallStateListener getOrCreateDependenceListener(String packageName) {
        synchronized (this) {
            if (dependenceListeners.containsKey(packageName)) {
                return dependenceListeners.get(packageName);
            } else {
                InstallStateListener item = new PluginDependenceListener(this, packageName);
                dependenceListeners.put(packageName, item);
                return item;
            }
        }
    }

    /**
     * Replaces only an existing entry and leaves an unknown package untouched. Switching to
     * FRONT_INSTALL_PLUGIN also resets the package's cached state in DownloadStateCache.
     */
    private void updateInstallType(String pluginName, PluginInstallType installType) {
        synchronized (this) {
            if (!TextUtils.isEmpty(pluginName) && installType != null) {
                if (installTypes.containsKey(pluginName)) {
                    installTypes.put(pluginName, installType);
                    if (installType == PluginInstallType.FRONT_INSTALL_PLUGIN) {
                        DownloadStateCache.getInstance(mAppContext).resetState(pluginName);
                    }
                }
            }
        }
    }

    /**
     * Skips empty names and null types, so a null settings.installType leaves the package without
     * a type and it counts as silent.
     */
    private void putInstallType(String pluginName, PluginInstallType installType) {
        synchronized (this) {
            if (!TextUtils.isEmpty(pluginName) && installType != null) {
                installTypes.put(pluginName, installType);
            }
        }
    }

    private void removeInstallType(String pluginName) {
        synchronized (this) {
            if (!TextUtils.isEmpty(pluginName)) {
                if (installTypes.containsKey(pluginName)) {
                    installTypes.remove(pluginName);
                }
            }
        }
    }

    private PluginInstallType getInstallType(String pluginName) {
        synchronized (this) {
            if (!TextUtils.isEmpty(pluginName) && installTypes.containsKey(pluginName)) {
                return installTypes.get(pluginName);
            }
            return null;
        }
    }

    /**
     * True for any type other than FRONT_INSTALL_PLUGIN, and also when no type is recorded.
     */
    private boolean isSilentInstall(String pluginName) {
        return getInstallType(pluginName) != PluginInstallType.FRONT_INSTALL_PLUGIN;
    }

    /**
     * 对安装结果的处理
     */
    public abstract static class InstallHandler implements ResultCallback {
        /**
         * Refers to the PluginSettings passed on the package's first install, and mergeOption
         * changes that same object in place.
         */
        PluginSettings installOption;

        public InstallHandler(PluginSettings option) {
            installOption = option;
        }

        public void mergeOption(PluginSettings newOption) {
            // Merging only upgrades the settings: a front install type or a manual resume type is
            // copied in, and other values never override the current ones. A null option or the
            // very same object is skipped.
            if (newOption != null && installOption != newOption) {
                // 新选项为前台安装时更新安装类型
                if (newOption.installType == PluginInstallType.FRONT_INSTALL_PLUGIN) {
                    installOption.installType = newOption.installType;
                }
                if (newOption.resumeType == PluginResumeType.MANUAL_RESUME_PLUGIN) {
                    installOption.resumeType = newOption.resumeType;
                }
            }

        }
    }
}
