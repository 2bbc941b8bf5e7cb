/*
 * Executor job that computes the cleanup candidate list through the manager and passes it to
 * onListLoaded, with no other callbacks.
 */
package com.baidu.searchbox.plugins.aps.cleanupimpl;

import com.baidu.searchbox.plugins.aps.cleanup.PluginCleanupListener;

public class GetPluginListTask implements Runnable{

    public final PluginCleanupListener listener;
    public final PluginCleanupManager manager;

    public GetPluginListTask(PluginCleanupManager manager, PluginCleanupListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onListLoaded(PluginCleanupManager.getCleanupPluginList(manager));
    }

}
