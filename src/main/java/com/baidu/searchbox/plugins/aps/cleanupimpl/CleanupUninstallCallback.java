/*
 * Turns the uninstall outcome for one plugin into onPluginCleanupResult on the owning task's
 * listener, tagged with the plugin's position in the cleanup list.
 */
package com.baidu.searchbox.plugins.aps.cleanupimpl;

import com.baidu.searchbox.aps.center.install.api.PluginUninstallCallback;
import com.baidu.searchbox.plugins.aps.cleanup.PluginCleanupListener;

public class CleanupUninstallCallback implements PluginUninstallCallback {

    public final CleanupTask cleanupTask;
    public final PluginCleanupListener.PluginInfo pluginInfo;
    public final int index;

    public CleanupUninstallCallback(CleanupTask cleanupTask, int index, PluginCleanupListener.PluginInfo pluginInfo) {
        this.cleanupTask = cleanupTask;
        this.index = index;
        this.pluginInfo = pluginInfo;
    }

    @Override
    public void onResult(String packageName, int errorCode) {
        // An error code of 1 maps to result 0, and any other code maps to 1; for example, code 3
        // reports 1.
        if (errorCode == 1) {
            cleanupTask.listener.onPluginCleanupResult(
                    index,
                    pluginInfo,
                    0);
        } else {
            cleanupTask.listener.onPluginCleanupResult(
                    index,
                    pluginInfo,
                    1);
        }
    }


}
