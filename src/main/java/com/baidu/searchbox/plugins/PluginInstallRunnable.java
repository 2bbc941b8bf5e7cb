/*
 * Task that asks the PluginInstallManager for its context to resume installs of every plugin not
 * marked manual, passing false; PluginDownloadChecker.checkCommonPluginDownload queues it only on
 * Wi-Fi. Its body does the same as PluginRestartRunnable's.
 */
package com.baidu.searchbox.plugins;

import android.content.Context;

import com.baidu.searchbox.aps.center.install.api.PluginInstallManager;
import com.baidu.titan.runtime.Interceptable;

/**
 * 恢复安装所有非手动安装插件的过程
 * 
 *
 */
public final class PluginInstallRunnable implements Runnable {
    public static Interceptable $ic;
    public final Context context;

    public PluginInstallRunnable(final Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(35793, this) == null) {
            final PluginInstallManager installManager = PluginInstallManager.getInstance(context);
            installManager.resumeInstallToAllWithoutManual(false);
        }
    }

}
