/*
 * Takes the screen's package name and deletes its records through PluginControl, then deletes the
 * installed apk file that PluginViewFactory locates. It toasts the file result and finally
 * refreshes the screen's plugin info.
 */
package com.baidu.searchbox.developer;

import android.content.Context;
import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.aps.base.db.PluginControl;

import java.io.File;

/**
 * Clears the screen's plugin: its records in the plugin table and its installed package file.
 */
public class DebugPluginClearClickListener implements View.OnClickListener {
    public final DebugPluginActivity activity;

    public DebugPluginClearClickListener(DebugPluginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Context context = activity.getApplicationContext();
        String packageName = DebugPluginActivity.getPluginPackageName(activity);
        PluginControl.getInstance(context).deletePluginByPackageName(packageName, true);
        File apkFile = PluginViewFactory.getInstalledApkFile(context, packageName);
        // A missing file counts as deleted, so only a failed delete of an existing apk shows the
        // error text.
        boolean deleted = !apkFile.exists() || apkFile.delete();
        ToastBuilder.makeText(context, deleted ? "插件已清除" : "插件包无法删除").setDuration(3).show();
        // The refresh comes after both deletions so the screen shows the plugin as cleared.
        DebugPluginActivity.refreshPluginInfo(activity);
    }
}
