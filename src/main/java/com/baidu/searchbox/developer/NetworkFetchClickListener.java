/*
 * Click handler that reads the screen's plugin package name and passes it to
 * DebugPluginActivity.fetchPackageInfo; it keeps no state besides the screen.
 */
package com.baidu.searchbox.developer;

import android.view.View;

/**
 * Fetches the server's data of the screen's plugin.
 */
public class NetworkFetchClickListener implements View.OnClickListener {
    public final DebugPluginActivity activity;

    public NetworkFetchClickListener(DebugPluginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DebugPluginActivity.fetchPackageInfo(activity, DebugPluginActivity.getPluginPackageName(activity));
    }
}
