/*
 * Posted with a delay by PluginViewBinder.scheduleStateRefresh after a failed version request or a
 * server error message. When run, it sets the plugin state to DOWNLOADED if isDownloaded() is true
 * and to NOT_DOWNLOAD otherwise.
 */
package com.baidu.searchbox.plugins.kernels.webview;

import com.baidu.searchbox.plugins.state.PluginState;

/**
 * A runnable task used for delaying the state refresh after a failure.
 *
 */
public class StateRefreshTask implements Runnable {

    public final PluginViewBinder owner;
    public final WebViewKernelManager plugin;

    public StateRefreshTask(PluginViewBinder owner, WebViewKernelManager plugin) {
        this.owner = owner;
        this.plugin = plugin;
    }

    @Override
    public void run() {
        if (plugin.isDownloaded()) {
            plugin.setPluginState(PluginState.DOWNLOADED);
        } else {
            plugin.setPluginState(PluginState.NOT_DOWNLOAD);
        }
    }

}
