/*
 * Calls refreshPluginCache with the listener's context, which shows the loading drawable and
 * rescans the plugin list.
 */
package com.baidu.searchbox;

public class PluginCacheRefreshTask implements Runnable {

    public final PluginCacheListener listener;

    public PluginCacheRefreshTask(PluginCacheListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.cleaner.refreshPluginCache(listener.context);
    }

}
