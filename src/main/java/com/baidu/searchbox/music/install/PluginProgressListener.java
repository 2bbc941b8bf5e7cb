/*
 * Forwards download progress from the install manager to the progress dialog as a whole
 * percentage; state changes are ignored.
 */
package com.baidu.searchbox.music.install;

import com.baidu.searchbox.aps.center.install.api.PluginInstallManager;
import com.baidu.searchbox.aps.center.install.api.PluginStateChangeListener;

/**
 * 下载进度监听
 */
public class PluginProgressListener extends PluginStateChangeListener {

    public final PluginInstallDialog owner;

    public PluginProgressListener(PluginInstallDialog owner) {
        this.owner = owner;
    }

    @Override public void onStateChanged(String pluginName, int state) {}

    @Override public void onDownloadUpdate(String pluginName, PluginInstallManager.DownloadProgressData data) {
        // Computed in double and then truncated, so 1023 of 2048 bytes gives 49, not 50.
        int progress = (int)(data.currentBytes * 1.0 / data.totalBytes * 100);
        if (PluginInstallDialog.getDialog(owner) != null) {
            PluginInstallDialog.getDialog(owner).setProgress(progress);
        }
    }

}
