/*
 * Reads every plugin record from PluginControl and, for each type-1 record, compares its version
 * with PluginCache's installed version for that package. One line is collected per mismatch. An
 * empty result shows the pass text; otherwise the mismatch lines are shown.
 */
package com.baidu.searchbox.developer;

import android.content.Context;
import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.db.PluginCache;
import com.baidu.searchbox.aps.base.db.PluginControl;

import java.util.List;

/**
 * Checks that the plugin cache agrees with the database: each installed record's version must be
 * the cache's installed version. The result is shown as a toast.
 */
public class CacheVerifyClickListener implements View.OnClickListener {
    public final DebugPluginCenterActivity activity;

    public CacheVerifyClickListener(DebugPluginCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Context context = activity.getApplicationContext();
        StringBuilder mismatches = new StringBuilder();
        List<Plugin> plugins = PluginControl.getInstance(context).queryAllPlugin();
        // A null list is treated like an empty one, so the pass text is shown.
        if (plugins != null) {
            for (Plugin plugin : plugins) {
                // The cached version is read for every plugin, though only type-1 records are
                // compared.
                long cached = PluginCache.getInstance(plugin.getPackageName()).getInstallVersion(context);
                if (plugin.type == 1 && plugin.version != cached) {
                    // Each mismatch adds a line such as "com.example 12!=10" with a newline, so
                    // several mismatches stack in the toast.
                    mismatches.append(plugin.getPackageName()).append(' ')
                            .append(plugin.version).append("!=").append(cached).append('\n');
                }
            }
        }
        ToastBuilder.makeText(context, mismatches.length() == 0 ? "插件缓存校验通过" : mismatches.toString())
                .setDuration(3).showToast();
    }
}
