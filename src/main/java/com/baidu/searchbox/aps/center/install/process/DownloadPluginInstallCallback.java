/*
 * Turns the result of an APK install started by PluginInstallProcessor.installApk into a
 * statistics report and a task state change. Both callbacks follow the same path. They look up the
 * package's PluginInstallState through PluginDispatcher. When one exists, they report the install
 * with its install action, plus the cleanup count when PluginSilentInstallManager records a
 * cache-cleanup uninstall for the package. They then hand the package name and the held install
 * info back to the processor's success or failure handler.
 */
package com.baidu.searchbox.aps.center.install.process;

import android.util.Log;

import com.baidu.megapp.install.IInstallCallBack;
import com.baidu.searchbox.aps.base.manager.PluginStatisticReporter;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.aps.center.init.manager.PluginSilentInstallManager;
import com.baidu.searchbox.aps.center.install.download.PluginInstallInfoManager;
import com.baidu.searchbox.aps.center.install.manager.PluginDispatcher;
import com.baidu.searchbox.aps.center.install.manager.PluginInstallState;
import com.baidu.titan.runtime.Interceptable;

public class DownloadPluginInstallCallback implements IInstallCallBack {
    public static Interceptable $ic;
    /**
     * Supplies the context for every singleton lookup below and receives the final success or
     * failure call; installInfo is passed back to it unchanged.
     */
    public final PluginInstallProcessor processor;
    public final PluginInstallInfoManager.PluginInstallInfo installInfo;

    public DownloadPluginInstallCallback(PluginInstallProcessor processor, PluginInstallInfoManager.PluginInstallInfo pluginInstallInfo) {
        this.processor = processor;
        this.installInfo = pluginInstallInfo;
    }

    @Override
    public void onPacakgeInstalled(String packageName) {
        Interceptable interceptable = $ic;
        // A non-null result from a set interceptor skips the whole body, so neither the report nor
        // the state change happens.
        if (interceptable == null || interceptable.invokeL(39250, this, packageName) == null) {
            if (BaseConfiger.isDebug()) {
                Log.d("PInstallProcessM", "megappInstallDownloadPlugin onPacakgeInstalled: packageName=" + packageName);
            }
            // With no dispatcher state for the package, the statistics report is skipped but the
            // success handler below still runs.
            PluginInstallState installState = PluginDispatcher.getInstance(PluginInstallProcessor.getContext(this.processor)).getInstallState(packageName);
            if (installState != null) {
                String extraInfo = "";
                if (PluginSilentInstallManager.getInstance(PluginInstallProcessor.getContext(this.processor)).hasCacheCleanupUninstall(packageName)) {
                    // Example: with 3 recorded cleanups the detail becomes "Extro Info: cleanup
                    // count= 3 |Install Type: " followed by the install action.
                    extraInfo = "Extro Info: cleanup count= " + PluginSilentInstallManager.getInstance(PluginInstallProcessor.getContext(this.processor)).getCacheCleanupCount(packageName) + " |";
                }
                PluginStatisticReporter.getInstance(PluginInstallProcessor.getContext(this.processor)).reportInstall(1, packageName, extraInfo + "Install Type: " + installState.installAction);
            }
            PluginInstallProcessor.reportInstallSuccess(this.processor, packageName, this.installInfo);
        }
    }

    @Override
    public void onPackageInstallFail(String packageName, String str2, String str3) {
        Interceptable interceptable = $ic;
        // Only the third failure argument reaches the report, appended after " | "; the second is
        // seen only by the interceptor.
        if (interceptable == null || interceptable.invokeLLL(39251, this, packageName, str2, str3) == null) {
            if (BaseConfiger.isDebug()) {
                Log.d("PInstallProcessM", "megappInstallDownloadPlugin onPackageInstallFail: packageName=" + packageName);
            }
            PluginInstallState installState = PluginDispatcher.getInstance(PluginInstallProcessor.getContext(this.processor)).getInstallState(packageName);
            if (installState != null) {
                String extraInfo = "";
                if (PluginSilentInstallManager.getInstance(PluginInstallProcessor.getContext(this.processor)).hasCacheCleanupUninstall(packageName)) {
                    extraInfo = "Extro Info: cleanup count= " + PluginSilentInstallManager.getInstance(PluginInstallProcessor.getContext(this.processor)).getCacheCleanupCount(packageName) + " |";
                }
                PluginStatisticReporter.getInstance(PluginInstallProcessor.getContext(this.processor)).reportInstall(2, packageName, extraInfo + "Install Type: " + installState.installAction + " | " + str3);
            }
            // Runs whether or not a dispatcher state was found, so the task is moved out of its
            // current state even when no report was sent.
            PluginInstallProcessor.reportInstallFailure(this.processor, packageName, this.installInfo);
        }
    }
}
