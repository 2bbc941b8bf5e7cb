/*
 * Scans the top level of external storage for package files when its button is clicked and lists
 * each readable one by package and file name. Names and row listeners are built in pairs, so row i
 * opens the detail screen for file i. The section is cleared first and stays empty when no package
 * is found.
 */
package com.baidu.searchbox.developer;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.searchbox.util.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the plugin packages (.apk files) at the top of the sdcard; a row opens the plugin detail
 * screen for that file.
 */
public class SdPluginListClickListener implements View.OnClickListener {
    public final DebugPluginCenterActivity activity;

    public SdPluginListClickListener(DebugPluginCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LinearLayout container = DebugPluginCenterActivity.getSdPluginListContainer(activity);
        container.removeAllViews();
        List<String> names = new ArrayList<String>();
        List<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
        // Only the storage root is scanned, not its subfolders; listFiles gives null when the
        // folder can't be read, which leaves the list empty.
        File[] files = Environment.getExternalStorageDirectory().listFiles();
        if (files != null) {
            for (final File file : files) {
                // The suffix check is case-sensitive; files that don't end in ".apk" and packages
                // the package manager can't read are skipped.
                List<String> info = file.getName().endsWith(".apk")
                        ? PluginViewFactory.getApkInfo(activity, file.getAbsolutePath()) : null;
                if (info != null) {
                    // getApkInfo's first line is "packageName:" plus the name, so cutting the
                    // prefix leaves the name, e.g. "packageName:com.x" becomes "com.x".
                    final String packageName = info.get(0).substring("packageName:".length());
                    // A name and its listener are added together, which keeps both lists the same
                    // length and index-aligned.
                    names.add(packageName + " (" + file.getName() + ")");
                    listeners.add(new View.OnClickListener() {
                        @Override
                        public void onClick(View row) {
                            // The row passes the package name and the file's path as the
                            // package_name and local_path extras of DebugPluginActivity.
                            Intent intent = new Intent(activity, DebugPluginActivity.class);
                            intent.putExtra("package_name", packageName);
                            intent.putExtra("local_path", file.getAbsolutePath());
                            Utility.startActivitySafely(activity, intent);
                        }
                    });
                }
            }
        }
        View listView = PluginViewFactory.createPluginListView(activity, "SD卡插件列表", names, listeners);
        if (listView != null) {
            container.addView(listView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
