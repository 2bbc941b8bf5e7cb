package com.baidu.searchbox.plugins;

import android.content.Context;

import com.baidu.searchbox.downloads.ext.DownloadInfoObserver;
import com.baidu.searchbox.downloads.ext.DownloadInfo;
import com.baidu.searchbox.plugins.kernels.webview.PluginStateSwitchMaps;
import com.baidu.searchbox.plugins.state.PluginState;

/**
 * Follows the download of a plugin's package and moves the plugin to the matching state: done is
 * DOWNLOADED (ready to install), paused DOWNLOAD_PAUSED, running DOWNLOADING, failed or not started
 * NOT_DOWNLOAD.
 */
public class PluginDownloadListener implements DownloadInfoObserver {
    private final AbstractPlugin mPlugin;

    public PluginDownloadListener(Context context, AbstractPlugin plugin) {
        mPlugin = plugin;
    }

    @Override
    public void onStateChanged(DownloadInfo downloadInfo) {
        if (downloadInfo == null || downloadInfo.getDownloadState() == null) {
            return;
        }
        switch (PluginStateSwitchMaps.$SwitchMap$com$baidu$searchbox$downloads$ext$DownloadState[
                downloadInfo.getDownloadState().ordinal()]) {
            case 1:
                mPlugin.setState(PluginState.DOWNLOADED);
                break;
            case 2:
                mPlugin.setState(PluginState.DOWNLOAD_PAUSED);
                break;
            case 3:
                mPlugin.setState(PluginState.DOWNLOADING);
                break;
            case 4:
            case 5:
                mPlugin.setState(PluginState.NOT_DOWNLOAD);
                break;
            default:
                break;
        }
    }
}
