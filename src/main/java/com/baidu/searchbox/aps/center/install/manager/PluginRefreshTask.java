/*
 * Wraps one plugin's processing pass as a Runnable so it can be posted to another thread. run
 * passes the manager, the plugin name and the shared state to PluginInstallManager2.processPlugin.
 */
package com.baidu.searchbox.aps.center.install.manager;

import com.baidu.searchbox.aps.center.install.process.PluginInstallManager2;

public class PluginRefreshTask implements Runnable {
    public final PluginInstallManager2 manager;
    public final String pluginName;
    public final PluginInstallState state;

    public PluginRefreshTask(PluginInstallManager2 manager, String pluginName,
                             PluginInstallState state) {
        this.manager = manager;
        this.pluginName = pluginName;
        this.state = state;
    }

    @Override
    public void run() {
        PluginInstallManager2.processPlugin(manager, pluginName, state);
    }
}
