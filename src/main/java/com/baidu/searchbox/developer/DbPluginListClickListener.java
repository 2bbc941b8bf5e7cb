/*
 * Calls DebugPluginCenterActivity.refreshLocalPlugins on the held activity so the database plugin
 * list is read and shown again.
 */
package com.baidu.searchbox.developer;

import android.view.View;

/**
 * Reads the database plugin list again.
 */
public class DbPluginListClickListener implements View.OnClickListener {
    public final DebugPluginCenterActivity activity;

    public DbPluginListClickListener(DebugPluginCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DebugPluginCenterActivity.refreshLocalPlugins(activity);
    }
}
