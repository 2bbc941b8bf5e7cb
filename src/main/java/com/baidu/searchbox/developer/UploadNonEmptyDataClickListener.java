/*
 * Builds one version entry for each plugin record in the database and starts the network plugin
 * fetch with them. The request so carries the local state.
 */
package com.baidu.searchbox.developer;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.db.PluginControl;
import com.baidu.searchbox.plugins.kernels.command.PluginDownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the network plugin data with the versions of the plugins stored in the database.
 */
public class UploadNonEmptyDataClickListener implements View.OnClickListener {
    public final DebugPluginCenterActivity activity;

    public UploadNonEmptyDataClickListener(DebugPluginCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Context context = activity.getApplicationContext();
        List<PluginDownloadInfo> versions = new ArrayList<PluginDownloadInfo>();
        // The query runs on the click thread. A null result sends an empty list, the same as the
        // empty-data button.
        List<Plugin> plugins = PluginControl.getInstance(context).queryAllPlugin();
        if (plugins != null) {
            for (Plugin plugin : plugins) {
                // Each record becomes an entry with an empty third argument and its version as
                // text, e.g. version 12 becomes "12". Records with the same package are all sent.
                versions.add(new PluginDownloadInfo(context, plugin.getPackageName(), "",
                        String.valueOf(plugin.version)));
            }
        }
        DebugPluginCenterActivity.fetchNetworkPluginData(activity, versions);
    }
}
