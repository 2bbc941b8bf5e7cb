/*
 * Loads the plugin group for the activity's plugin package. It then hands the group's installed,
 * downloading and updatable parts to the activity's matching display methods, in that order.
 */
package com.baidu.searchbox.developer;

import com.baidu.searchbox.aps.base.manager.PluginGroupManager;
import com.baidu.titan.runtime.Interceptable;

public class DebugPluginGroupLoadRunnable implements Runnable {
    public static Interceptable $ic;
    public final DebugPluginActivity activity;

    public DebugPluginGroupLoadRunnable(DebugPluginActivity debugPluginActivity) {
        this.activity = debugPluginActivity;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46178, this) == null) {
            // The group is fetched again each time run is called, using the application context
            // and the activity's plugin package name. This object caches nothing between runs.
            PluginGroupManager.PluginGroup pluginGroup = PluginGroupManager.getPluginGroup(this.activity.getApplicationContext(), DebugPluginActivity.getPluginPackageName(this.activity));
            DebugPluginActivity.showInstalledPlugin(this.activity, pluginGroup.installPlugin);
            DebugPluginActivity.showDownloadingPlugin(this.activity, pluginGroup.downloadPlugin);
            DebugPluginActivity.showUpdatablePlugin(this.activity, pluginGroup.updatePlugin);
        }
    }
}
