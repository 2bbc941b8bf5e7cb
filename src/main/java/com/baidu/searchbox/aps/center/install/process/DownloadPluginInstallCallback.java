/*
 * Receives the outcome of one APK install started by PluginInstallProcessor.installApk and turns
 * it into a statistic and a task state change. Each callback first looks up the dispatcher's
 * install state for the package. Only when one exists does it report, with code 1 for success or 2
 * for failure, adding the install action and, for a package whose last uninstall was a cleanup,
 * the cleanup count. It then passes the result back to the processor, which moves the dispatcher
 * task to its success or failure status.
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
     * Source of the application context and the target of the result calls below.
     */
    public final PluginInstallProcessor processor;
    /**
     * Record of the downloaded file being installed; it is handed back with the result.
     */
    public final PluginInstallInfoManager.PluginInstallInfo installInfo;

    public DownloadPluginInstallCallback(PluginInstallProcessor processor, PluginInstallInfoManager.PluginInstallInfo pluginInstallInfo) {
        this.processor = processor;
        this.installInfo = pluginInstallInfo;
    }

    @Override
    public void onPacakgeInstalled(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39250, this, str) == null) {
            if (BaseConfiger.isDebug()) {
                Log.d("PInstallProcessM", "megappInstallDownloadPlugin onPacakgeInstalled: packageName=" + str);
            }
            PluginInstallState installState = PluginDispatcher.getInstance(PluginInstallProcessor.getContext(this.processor)).getInstallState(str);
            if (installState != null) {
                String str3 = "";
                // The cleanup mark is saved by PluginInstallManager2 when a plugin is removed with
                // CLEANUP_UNINSTALL_PLUGIN, so only those packages get the prefix, e.g. "Extro
                // Info: cleanup count= 2 |Install Type: " followed by the action.
                if (PluginSilentInstallManager.getInstance(PluginInstallProcessor.getContext(this.processor)).hasCacheCleanupUninstall(str)) {
                    str3 = "Extro Info: cleanup count= " + PluginSilentInstallManager.getInstance(PluginInstallProcessor.getContext(this.processor)).getCacheCleanupCount(str) + " |";
                }
                PluginStatisticReporter.getInstance(PluginInstallProcessor.getContext(this.processor)).reportInstall(1, str, str3 + "Install Type: " + installState.installAction);
            }
            PluginInstallProcessor.reportInstallSuccess(this.processor, str, this.installInfo);
        }
    }

    @Override
    public void onPackageInstallFail(String str, String str2, String str3) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(39251, this, str, str2, str3) == null) {
            if (BaseConfiger.isDebug()) {
                Log.d("PInstallProcessM", "megappInstallDownloadPlugin onPackageInstallFail: packageName=" + str);
            }
            PluginInstallState installState = PluginDispatcher.getInstance(PluginInstallProcessor.getContext(this.processor)).getInstallState(str);
            if (installState != null) {
                String str5 = "";
                if (PluginSilentInstallManager.getInstance(PluginInstallProcessor.getContext(this.processor)).hasCacheCleanupUninstall(str)) {
                    str5 = "Extro Info: cleanup count= " + PluginSilentInstallManager.getInstance(PluginInstallProcessor.getContext(this.processor)).getCacheCleanupCount(str) + " |";
                }
                // The failure message keeps the same prefix and appends " | " and the third
                // callback argument after the install action.
                PluginStatisticReporter.getInstance(PluginInstallProcessor.getContext(this.processor)).reportInstall(2, str, str5 + "Install Type: " + installState.installAction + " | " + str3);
            }
            PluginInstallProcessor.reportInstallFailure(this.processor, str, this.installInfo);
        }
    }
}
