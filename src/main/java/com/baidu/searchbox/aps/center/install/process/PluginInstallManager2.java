/*
 * Single entry point for installing and uninstalling plugins, shared as one instance bound to the
 * application context. Install, pause and cancel requests are only checked and handed to
 * PluginInstallListenerRegistry. The download side runs through the static bridges: a dispatcher
 * task asks the server for the plugin's record, stores the answer, and downloads the full APK or a
 * patch to a file under aps_download. It also saves an install record whose mode later tells
 * PluginInstallProcessor how to install the file. Uninstalls either delete the package first and
 * finish in PluginDeleteObserver, or go straight to the bookkeeping that reports, updates the
 * database and install records, and notifies the caller.
 */
package com.baidu.searchbox.aps.center.install.process;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.megapp.pm.MAPackageManager;
import com.baidu.searchbox.aps.a.DownloadManager;
import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.constant.PluginConstants;
import com.baidu.searchbox.aps.base.db.PluginControl;
import com.baidu.searchbox.aps.base.manager.PluginGroupManager;
import com.baidu.searchbox.aps.base.manager.PluginStatisticReporter;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.aps.center.db.manager.PluginDBManager;
import com.baidu.searchbox.aps.center.init.manager.PluginSilentInstallManager;
import com.baidu.searchbox.aps.center.install.download.PluginDownloadListener;
import com.baidu.searchbox.aps.center.install.download.PluginInstallInfoManager;
import com.baidu.searchbox.aps.center.install.manager.PluginActionChecker;
import com.baidu.searchbox.aps.center.install.manager.PluginControlHandler;
import com.baidu.searchbox.aps.center.install.manager.PluginDispatcher;
import com.baidu.searchbox.aps.center.install.manager.PluginInstallState;
import com.baidu.searchbox.aps.center.install.record.InstallRecordStore;
import com.baidu.searchbox.aps.center.install.store.PluginInstallListenerRegistry;
import com.baidu.searchbox.aps.center.install.api.PluginInstallCallback;
import com.baidu.searchbox.aps.center.install.api.PluginStateChangeListener;
import com.baidu.searchbox.aps.center.install.api.PluginTaskParams;
import com.baidu.searchbox.aps.center.install.api.PluginUninstallCallback;
import com.baidu.searchbox.aps.center.install.api.PluginUninstallParams;
import com.baidu.searchbox.aps.center.install.type.DownloadType;
import com.baidu.searchbox.aps.center.install.type.PluginUninstallType;
import com.baidu.searchbox.aps.center.invoke.manager.PluginInvokeManager;
import com.baidu.searchbox.aps.net.PluginList;
import com.baidu.searchbox.aps.net.PluginListTask;
import com.baidu.searchbox.aps.net.base.NetUtils;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PluginInstallManager2 {
    // interceptor consulted before each method body runs
    public static Interceptable $ic;
    /**
     * Created lazily under the class lock and never replaced, so the context of the first caller
     * is the one kept.
     */
    public static PluginInstallManager2 instance;
    /**
     * Always the application context, so the long-lived singleton holds no reference to the
     * caller's own context.
     */
    public Context context;

    private PluginInstallManager2(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PluginInstallManager2 getInstance(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(39232, null, context);
            if (invokeL != null) {
                return (PluginInstallManager2) invokeL.objValue;
            }
        }
        // Every call takes the lock, even once the instance exists; contexts passed after the
        // first are ignored.
        synchronized (PluginInstallManager2.class) {
            if (instance == null) {
                instance = new PluginInstallManager2(context);
            }
        }
        return instance;
    }

    /**
     * Bridge used by PluginDeleteObserver to report result 2 when the deleted package is not the
     * expected one.
     */
    public static void notifyUninstallResult(PluginInstallManager2 manager, String str, int i,
            PluginUninstallCallback pluginUninstallCallback) {
        manager.notifyUninstallResult(str, i, pluginUninstallCallback);
    }

    /**
     * Bridge used by PluginDeleteObserver once the package delete has finished; the flag is
     * forwarded to doUninstall and on to the database update.
     */
    public static void performUninstall(PluginInstallManager2 manager, String str, boolean z,
            PluginUninstallParams pluginUninstallParams, PluginUninstallCallback pluginUninstallCallback) {
        manager.doUninstall(str, z, pluginUninstallParams, pluginUninstallCallback);
    }

    /**
     * Static bridges let the task steps in the manager package (PluginRefreshTask,
     * PluginControlHandler, PluginStopTask) reach this manager.
     */
    public static Context getContext(PluginInstallManager2 manager) {
        return manager.context;
    }

    /**
     * Bridge through which dispatcher task steps start the server request for a plugin.
     */
    public static void processPlugin(PluginInstallManager2 manager, String str, PluginInstallState state) {
        manager.requestPluginData(str, state);
    }

    /**
     * Hands the server's plugin list to handlePluginData together with the state that made the
     * request.
     */
    public static void applyResponse(PluginInstallManager2 manager, String str, PluginInstallState state, int status,
            List<ParamPair<String>> list, PluginList pluginList) {
        manager.handlePluginData(str, state, pluginList);
    }

    /**
     * Keeps the task's current status and replaces only its extra codes; a package with no task is
     * ignored.
     */
    public static void applyStatus(PluginInstallManager2 manager, String str, int[] extras) {
        PluginDispatcher.PluginTask task = PluginDispatcher.getInstance(manager.context).getTask(str);
        if (task != null) {
            task.updateState(task.state.status, extras);
        }
    }

    /** Asks the server for the plugin's data; PluginControlHandler hands the answer back. */
    private void requestPluginData(String str, PluginInstallState state) {
        // Type 1 is the installed record; without one, -1 is sent as the plugin's update version.
        Plugin installed = PluginGroupManager.getPluginByType(this.context, str, 1);
        Map<String, Long> versions = new HashMap<>();
        versions.put(str, installed == null ? -1L : installed.updateVersion);
        PluginListTask pluginListTask = new PluginListTask(this.context);
        pluginListTask.setUpdateVersions(versions);
        // The handler carries the state so that handlePluginData can later tell whether the answer
        // still belongs to the current task.
        PluginControlHandler handler = new PluginControlHandler(this, str, state);
        pluginListTask.setResponseCallback(handler);
        // When the request cannot be started, the handler gets a network error at once, so the
        // task still receives a result.
        if (!pluginListTask.execute()) {
            handler.handleNetException(0);
        }
    }

    /**
     * Stores the server's record of the plugin; a newer version becomes its download record and
     * is downloaded. With nothing to download the task ends: installed, or failed for lack of data.
     */
    private void handlePluginData(String str, PluginInstallState state, PluginList pluginList) {
        PluginDispatcher.PluginTask task = PluginDispatcher.getInstance(this.context).getTask(str);
        // A reply for a state that has since been replaced is dropped without touching the
        // database.
        if (task == null || task.state != state) {
            return;
        }
        if (pluginList != null && pluginList.getPluginList() != null) {
            for (Plugin plugin : pluginList.getPluginList()) {
                if (plugin != null && TextUtils.equals(str, plugin.getPackageName())) {
                    // Only entries whose package name matches are stored; null entries and other
                    // plugins in the reply are skipped.
                    PluginDBManager.getInstance(this.context).handleNet(plugin);
                }
            }
        }
        if (PluginGroupManager.getPluginGroup(this.context, str).updatePlugin != null) {
            PluginControl.getInstance(this.context).deletePluginByPackageNameAndType(str, 2, true);
            PluginControl.getInstance(this.context).updatePluginType(str, 2, 3, true);
        }
        // Read again after the type change so the checks below see the updated records.
        PluginGroupManager.PluginGroup group = PluginGroupManager.getPluginGroup(this.context, str);
        // When action 4 is not allowed, the task ends without downloading: success with the
        // has-installed extra when an installed record exists, otherwise failure for missing data.
        if (!new PluginActionChecker(this.context, str).isAllowed(4)) {
            if (group.installPlugin != null) {
                task.updateState(PluginConstants.INSTALL_RESULT_CODE_SUCCESS, PluginConstants.INSTALL_RESULT_EXTRA_STATUS_CODE_HAS_INSTALLED);
            } else {
                task.updateState(PluginConstants.INSTALL_RESULT_CODE_FAIL, PluginConstants.INSTALL_RESULT_EXTRA_STATUS_CODE_NO_DATA);
            }
            return;
        }
        if (!group.downloadPlugin.enable) {
            task.updateState(PluginConstants.INSTALL_RESULT_CODE_FAIL, PluginConstants.INSTALL_RESULT_EXTRA_STATUS_CODE_DISABLE);
            return;
        }
        startDownload(task, group.downloadPlugin);
    }

    /**
     * Downloads the plugin: a patch against the installed APK when the task asks for one and the
     * server has one, else the full APK. PluginDownloadListener reports to the task.
     */
    private void startDownload(PluginDispatcher.PluginTask task, Plugin plugin) {
        PluginInstallState state = task.state;
        String str = state.pluginName;
        PluginInstallInfoManager infoManager = PluginInstallInfoManager.getInstance(this.context);
        // A retry whose record is gone (its install ended) takes the full APK.
        if (state.attempts > 0 && infoManager.getInstallInfo(str) == null) {
            state.patchDownloadAction = DownloadType.RETRY_DOWNLOAD_PLUGIN;
        }
        // A patch needs all four conditions: the task asks for one, the server gave a patch URL,
        // action 3 is allowed, and an installed APK path exists. If any is missing, the full APK
        // is downloaded.
        boolean patch = state.patchDownloadAction == DownloadType.PATCH_DOWNLOAD_PLUGIN
                && !TextUtils.isEmpty(plugin.patchUrl) && new PluginActionChecker(this.context, str).isAllowed(3)
                && NetUtils.getPluginApkPath(this.context, str) != null;
        // Example: plugin "p" gives filesDir/aps_download/p.patch for a patch and p.apk otherwise,
        // so each plugin has one file name per download kind.
        File file = new File(new File(this.context.getFilesDir(), "aps_download"), str + (patch ? ".patch" : ".apk"));
        // Only a paused download goes on from the bytes it has.
        if (state.status != 12 || infoManager.getInstallInfo(str) == null) {
            file.delete();
        }
        // A fresh record replaces any earlier one; mode 2 is the value installDownloadedPlugin
        // checks to run PatchInstallTask, and mode 1 takes the full-APK checks.
        PluginInstallInfoManager.PluginInstallInfo info = new PluginInstallInfoManager.PluginInstallInfo(str);
        info.apkPath = file.getAbsolutePath();
        info.mode = patch ? 2 : 1;
        infoManager.saveInstallInfo(str, info);
        state.version = plugin.version;
        // Counted before the URL check, so a download that ends on an empty URL still counts as an
        // attempt, and the next call sees attempts above zero.
        state.attempts++;
        task.downloadUrl = patch ? plugin.patchUrl : plugin.downloadUrl;
        // The record saved above stays in place when the task fails here.
        if (TextUtils.isEmpty(task.downloadUrl)) {
            task.updateState(PluginConstants.INSTALL_RESULT_CODE_FAIL, PluginConstants.INSTALL_RESULT_EXTRA_STATUS_CODE_NO_DATA);
            return;
        }
        task.updateState(10);
        DownloadManager downloadManager = DownloadManager.getInstance(this.context);
        // Removing any earlier download to the same file keeps two downloads from writing one
        // file.
        downloadManager.removeTasksByFile(file);
        downloadManager.addTask(task.downloadUrl, "", file, new PluginDownloadListener(this.context, str));
    }

    private void notifyUninstallResult(String str, int i, PluginUninstallCallback pluginUninstallCallback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(39235, this, new Object[]{str, Integer.valueOf(i), pluginUninstallCallback, null}) == null) {
            // A null callback or an empty name sends nothing.
            if (pluginUninstallCallback != null && !TextUtils.isEmpty(str)) {
                pluginUninstallCallback.onResult(str, i);
            }
        }
    }

    private void doUninstall(String str, boolean z, PluginUninstallParams pluginUninstallParams, PluginUninstallCallback pluginUninstallCallback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(39236, this, new Object[]{str, Boolean.valueOf(z), pluginUninstallParams, pluginUninstallCallback, null}) == null) {
            // Statistic code is 1 for manual, 3 for cleanup and 2 for any other uninstall type;
            // the params must be non-null, since their type is read here.
            int i = 2;
            if (pluginUninstallParams.uninstallType == PluginUninstallType.MANUAL_UNINSTALL_PLUGIN) {
                i = 1;
            } else if (pluginUninstallParams.uninstallType == PluginUninstallType.CLEANUP_UNINSTALL_PLUGIN) {
                i = 3;
            }
            PluginStatisticReporter.getInstance(this.context).reportUninstall(i, str);
            PluginDBManager.getInstance(this.context).handleUninstalled(str, z);
            // Record states 0 through 3 are written back with the same state and the flag false;
            // other states are left as they are.
            int status = InstallRecordStore.getInstance(this.context).getInstallState(str);
            switch (status) {
                case 0:
                case 1:
                case 2:
                case 3:
                    InstallRecordStore.getInstance(this.context).updateStatus(str, str, status, false);
                    break;
            }
            // Success is reported to the caller before the silent-install caches are written.
            notifyUninstallResult(str, 1, pluginUninstallCallback);
            if (pluginUninstallParams.uninstallType == PluginUninstallType.MANUAL_UNINSTALL_PLUGIN
                    || pluginUninstallParams.uninstallType == PluginUninstallType.CLEANUP_UNINSTALL_PLUGIN) {
                // Manual and cleanup uninstalls are both saved as manual, and a cleanup is also
                // saved as cleanup. DownloadPluginInstallCallback reads that mark to add the
                // cleanup count to later install reports.
                PluginSilentInstallManager.getInstance(this.context).saveCacheManualUninstall(str);
            }
            if (pluginUninstallParams.uninstallType == PluginUninstallType.CLEANUP_UNINSTALL_PLUGIN) {
                PluginSilentInstallManager.getInstance(this.context).saveCacheCleanupUninstall(str);
            }
        }
    }

    public boolean cancelInstall(String str, PluginTaskParams pluginTaskParams) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(39242, this, str, pluginTaskParams);
            if (invokeLL != null) {
                return invokeLL.booleanValue;
            }
        }
        // True only means the request was handed to the registry, and its outcome arrives through
        // the registry. An empty name or null params give false, with a log in debug builds only.
        if (!TextUtils.isEmpty(str) && pluginTaskParams != null) {
            PluginInstallListenerRegistry.getInstance(this.context).cancel(str, pluginTaskParams);
            return true;
        } else if (!BaseConfiger.isDebug()) {
            return false;
        } else {
            Log.d("InstallManager", "cancelInstall : parameters is empty or null.");
            return false;
        }
    }

    public boolean pauseInstall(String str, PluginTaskParams pluginTaskParams) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(39238, this, str, pluginTaskParams);
            if (invokeLL != null) {
                return invokeLL.booleanValue;
            }
        }
        // Same contract as cancelInstall, forwarding a pause instead.
        if (!TextUtils.isEmpty(str) && pluginTaskParams != null) {
            PluginInstallListenerRegistry.getInstance(this.context).pause(str, pluginTaskParams);
            return true;
        } else if (!BaseConfiger.isDebug()) {
            return false;
        } else {
            Log.d("InstallManager", "pauseInstall : parameters is empty or null.");
            return false;
        }
    }

    public boolean registerStateListener(String str, PluginStateChangeListener pluginStateChangeListener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(39237, this, str, pluginStateChangeListener);
            if (invokeLL != null) {
                return invokeLL.booleanValue;
            }
        }
        // An empty name or null listener registers nothing and returns false.
        if (TextUtils.isEmpty(str) || pluginStateChangeListener == null) {
            return false;
        }
        PluginInstallListenerRegistry.getInstance(this.context).addListener(str, pluginStateChangeListener);
        return true;
    }

    public boolean startInstall(String str, PluginTaskParams pluginTaskParams, PluginInstallCallback pluginInstallCallback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(39239, this, str, pluginTaskParams, pluginInstallCallback);
            if (invokeLLL != null) {
                return invokeLLL.booleanValue;
            }
        }
        // Only the name and params are checked; the callback is passed to the registry as given.
        if (!TextUtils.isEmpty(str) && pluginTaskParams != null) {
            PluginInstallListenerRegistry.getInstance(this.context).start(str, pluginTaskParams, pluginInstallCallback);
            return true;
        } else if (!BaseConfiger.isDebug()) {
            return false;
        } else {
            Log.d("InstallManager", "startInstall : parameters is empty or null.");
            return false;
        }
    }

    public boolean uninstallPlugin(String str, PluginUninstallParams pluginUninstallParams, PluginUninstallCallback pluginUninstallCallback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(39240, this, str, pluginUninstallParams, pluginUninstallCallback);
            if (invokeLLL != null) {
                return invokeLLL.booleanValue;
            }
        }
        if (BaseConfiger.isDebug()) {
            Log.d("InstallManager", "uninstallPlugin: packageName=" + str);
        }
        if (!TextUtils.isEmpty(str)) {
            // A plugin that is open is not deleted from the package manager; only the bookkeeping
            // runs, with the flag false.
            if (PluginInvokeManager.getInstance(this.context).hasOpen(str)) {
                doUninstall(str, false, pluginUninstallParams, pluginUninstallCallback);
                return true;
            }
            // States 2 and 3 have a package to delete, so the uninstall finishes later in
            // PluginDeleteObserver and true is returned before it completes. Any other state goes
            // straight to the bookkeeping.
            int checkStatus = InstallRecordStore.getInstance(this.context).getInstallState(str);
            switch (checkStatus) {
                case 2:
                case 3:
                    MAPackageManager.getInstance(this.context).deletePackage(str, new PluginDeleteObserver(this, str, pluginUninstallCallback, pluginUninstallParams));
                    return true;
                default:
                    doUninstall(str, false, pluginUninstallParams, pluginUninstallCallback);
                    return true;
            }
        }
        // Reached only for an empty package name.
        if (!BaseConfiger.isDebug()) {
            return false;
        }
        Log.d("InstallManager", "uninstallPlugin: packageName is empty");
        return false;
    }

    public boolean unregisterStateListener(String str, PluginStateChangeListener pluginStateChangeListener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(39241, this, str, pluginStateChangeListener);
            if (invokeLL != null) {
                return invokeLL.booleanValue;
            }
        }
        if (TextUtils.isEmpty(str) || pluginStateChangeListener == null) {
            return false;
        }
        // Mirrors registerStateListener: an empty name or null listener returns false without
        // touching the registry.
        PluginInstallListenerRegistry.getInstance(this.context).removeListener(str, pluginStateChangeListener);
        return true;
    }
}
