/*
 * Task that resumes installs of all plugins not marked manual through the PluginInstallManager for
 * its context, passing false; PluginDownloadChecker.checkForegroundInstall queues it on each
 * checkKernelDownload2 call, whatever the network type.
 */
package com.baidu.searchbox.plugins;

import android.content.Context;

import com.baidu.searchbox.aps.center.install.api.PluginInstallManager;
import com.baidu.titan.runtime.Interceptable;

/**
 * Restart模式的安装插件过程
 * 
 *
 */
public final class PluginRestartRunnable implements Runnable {
    public static Interceptable $ic;
    public final Context context;

    public PluginRestartRunnable(final Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(35791, this) == null) {
            PluginInstallManager.getInstance(context).resumeInstallToAllWithoutManual(false);
        }
    }

}
