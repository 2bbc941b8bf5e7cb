/*
 * A Runnable that, each time it runs, gets the dispatcher from the manager's context and sets this
 * plugin's task to state 4 with null data.
 */
package com.baidu.searchbox.aps.center.install.manager;

import com.baidu.searchbox.aps.center.install.process.PluginInstallManager2;

public class PluginStopTask implements Runnable {
    public final PluginInstallManager2 manager;
    public final String pluginName;

    public PluginStopTask(PluginInstallManager2 manager, String pluginName) {
        this.manager = manager;
        this.pluginName = pluginName;
    }

    @Override
    public void run() {
        PluginDispatcher
                .getInstance(PluginInstallManager2.getContext(manager))
                .getTask(pluginName).updateState(4, null);
    }
}
