/*
 * Runs one cleanup pass on an executor thread. It computes the candidate list again through the
 * manager, reports onCleanupStart, and then, for each plugin, reports onPluginCleanupStart and
 * asks PluginInstallManager to uninstall it with the cleanup type. Each request carries a
 * CleanupUninstallCallback that holds the plugin's index. onCleanupFinished is reached once the
 * loop has issued every request; this class does not wait for the callbacks.
 */
package com.baidu.searchbox.plugins.aps.cleanupimpl;

import com.baidu.searchbox.aps.center.install.api.PluginInstallManager;
import com.baidu.searchbox.aps.center.install.type.PluginUninstallType;
import com.baidu.searchbox.plugins.aps.cleanup.PluginCleanupListener;

import java.util.List;

public class CleanupTask implements Runnable {

    /**
     * Also read by CleanupUninstallCallback through its cleanupTask field.
     */
    public final PluginCleanupListener listener;
    public final PluginCleanupManager manager;

    public CleanupTask(PluginCleanupManager manager, PluginCleanupListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Computed here rather than reused from getPluginList, so it reflects the plugins and the
        // open list at the time the task runs.
        List<PluginCleanupListener.PluginInfo> pluginList = PluginCleanupManager.getCleanupPluginList(manager);
        listener.onCleanupStart(pluginList);

        // For an empty list, only onCleanupStart and then onCleanupFinished are called.
        for (int i = 0; i < pluginList.size(); i++) {
            PluginCleanupListener.PluginInfo pluginInfo = pluginList.get(i);
            listener.onPluginCleanupStart(i, pluginInfo);

            PluginInstallManager.getInstance(PluginCleanupManager.getContext(manager)).uninstall(
                    pluginInfo.packageName,
                    PluginUninstallType.CLEANUP_UNINSTALL_PLUGIN,
                    new CleanupUninstallCallback(this, i, pluginInfo));
        }
        listener.onCleanupFinished();
    }

}
