/*
 * Click handler that starts the network plugin fetch while reporting no local plugins at all.
 */
package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.searchbox.plugins.kernels.command.PluginDownloadInfo;

import java.util.ArrayList;

/**
 * Fetches the network plugin data with no local plugin versions.
 */
public class UploadEmptyDataClickListener implements View.OnClickListener {
    public final DebugPluginCenterActivity activity;

    public UploadEmptyDataClickListener(DebugPluginCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With an empty list, the request carries no installed plugin versions.
        DebugPluginCenterActivity.fetchNetworkPluginData(activity, new ArrayList<PluginDownloadInfo>());
    }
}
