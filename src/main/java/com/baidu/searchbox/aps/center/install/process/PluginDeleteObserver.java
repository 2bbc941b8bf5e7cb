/*
 * Waits for the package manager to finish deleting a plugin package, then completes the uninstall
 * through PluginInstallManager2. A callback for a different package name fails the request with
 * result 2 and skips the bookkeeping. For the expected name, a return code of 1 runs the
 * bookkeeping with its flag set, and any other code runs it with the flag cleared.
 */
package com.baidu.searchbox.aps.center.install.process;

import android.text.TextUtils;

import com.baidu.megapp.pm.IPackageDeleteObserver;
import com.baidu.searchbox.aps.center.install.api.PluginUninstallCallback;
import com.baidu.searchbox.aps.center.install.api.PluginUninstallParams;
import com.baidu.titan.runtime.Interceptable;

public class PluginDeleteObserver implements IPackageDeleteObserver {
    public static Interceptable $ic;
    public final PluginInstallManager2 owner;
    public final String pluginName;
    public final PluginUninstallCallback callback;
    /**
     * Carries the uninstall type that doUninstall uses to pick its statistic code and the caches
     * it writes.
     */
    public final PluginUninstallParams uninstallOptions;

    public PluginDeleteObserver(PluginInstallManager2 owner, String pluginName, PluginUninstallCallback callback,
            PluginUninstallParams uninstallOptions) {
        this.owner = owner;
        this.pluginName = pluginName;
        this.callback = callback;
        this.uninstallOptions = uninstallOptions;
    }

    @Override
    public void packageDeleted(String str, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(39230, this, str, i) == null) {
            if (!TextUtils.equals(str, this.pluginName)) {
                PluginInstallManager2.notifyUninstallResult(this.owner, this.pluginName, 2, this.callback);
            } else if (i == 1) {
                PluginInstallManager2.performUninstall(this.owner, this.pluginName, true, this.uninstallOptions, this.callback);
            } else {
                PluginInstallManager2.performUninstall(this.owner, this.pluginName, false, this.uninstallOptions, this.callback);
            }
        }
    }
}
