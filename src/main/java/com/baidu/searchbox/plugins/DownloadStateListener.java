package com.baidu.searchbox.plugins;

import android.content.Context;

import com.baidu.searchbox.downloads.ext.DownloadInfoObserver;
import com.baidu.searchbox.downloads.ext.DownloadInfo;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.searchbox.plugins.state.PluginState;

/**
 * Moves the kernel plugin through its states as its download goes. A finished or failed download
 * is the last change it listens to.
 */
public class DownloadStateListener implements DownloadInfoObserver {
    public final Context context;
    public final WebViewKernelManager plugin;

    public DownloadStateListener(Context context, WebViewKernelManager plugin) {
        this.context = context;
        this.plugin = plugin;
    }

    @Override
    public void onDownloadStateChanged(DownloadInfo info) {
        if (info == null || info.getDownloadState() == null) {
            return;
        }
        switch (info.getDownloadState()) {
            case NOT_START:
            case DOWNLOADING:
                plugin.updateState(PluginState.DOWNLOADING);
                break;
            case DOWNLOAD_PAUSED:
                plugin.updateState(PluginState.DOWNLOAD_PAUSED);
                break;
            case DOWNLOADED:
                plugin.updateState(PluginState.DOWNLOADED);
                plugin.getDownloadClient().unregisterObserver(context, info.getUri(), this);
                break;
            default:
                plugin.updateState(PluginState.NOT_DOWNLOAD);
                plugin.getDownloadClient().unregisterObserver(context, info.getUri(), this);
                break;
        }
    }
}
