/*
 * Carries one download progress update from a StateListener to its controller's view when run.
 */
package com.baidu.searchbox.aps.center.ui.detail;

import com.baidu.searchbox.aps.center.install.api.PluginInstallManager;

public class DownloadProgressTask implements Runnable {

    public final StateListener owner;
    public final PluginInstallManager.DownloadProgressData progressData;

    public DownloadProgressTask(StateListener owner, PluginInstallManager.DownloadProgressData progressData) {
        this.owner = owner;
        this.progressData = progressData;
    }

    @Override
    public void run() {
        // getCurrentHandler can itself create and bind a handler; progress is then applied only
        // when that handler is a DownloadingHandler and data is present, otherwise it is dropped.
        PluginStateHandler handler = owner.owner.getCurrentHandler();
        if (handler instanceof DownloadingHandler && progressData != null) {
            ((DownloadingHandler) handler).updateProgress(owner.owner.pluginView, owner.owner.group,
                progressData.packageName, progressData.currentBytes, progressData.totalBytes,
                progressData.speed);
        }
    }
}
