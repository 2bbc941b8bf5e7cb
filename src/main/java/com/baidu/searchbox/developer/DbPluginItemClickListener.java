/*
 * Starts DebugPluginActivity for one plugin through Utility.startActivitySafely, passing the
 * package name this listener was built with as the "package_name" extra.
 */
package com.baidu.searchbox.developer;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.util.Utility;

/**
 * Opens the plugin detail screen of one database plugin.
 */
public class DbPluginItemClickListener implements View.OnClickListener {
    public final DebugPluginCenterActivity activity;
    public final String packageName;

    public DbPluginItemClickListener(DebugPluginCenterActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DebugPluginActivity.class);
        intent.putExtra("package_name", packageName);
        Utility.startActivitySafely(activity, intent);
    }
}
