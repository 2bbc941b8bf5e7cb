/*
 * Starts plugin cleanup from the debug panel. It first asks PluginCleanupManager for the list of
 * removable plugins, which is reported to PluginCleanupLogListener. It then starts the cleanup,
 * whose progress goes to PluginCleanupStateListener.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.plugins.aps.cleanupimpl.PluginCleanupManager;
import com.baidu.titan.runtime.Interceptable;

public class PluginCleanupClickListener implements View.OnClickListener {
    // Set by the Titan hotfix runtime; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final DebugPanelView host;

    public PluginCleanupClickListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46767, this, v) != null) {
            return;
        }
        // Both listeners get this click listener as owner. The two calls run back to back, and
        // this method does not wait for the list result before starting cleanup.
        PluginCleanupManager.getInstance(AppContextHolder.getAppContext()).getPluginList(new PluginCleanupLogListener(this));
        PluginCleanupManager.getInstance(AppContextHolder.getAppContext()).cleanupPlugins(new PluginCleanupStateListener(this));
    }
}
