package com.baidu.searchbox.plugins;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * 安装插件的监听器
 */
public class PaperViewerInstallClickListener implements DialogInterface.OnClickListener {
    public final PluginPaperViewerActivity activity;
    public final Context context;
    public final String packageName;
    public final String pluginId;
    public final Intent intent;

    public PaperViewerInstallClickListener(PluginPaperViewerActivity activity, Context context, String packageName, String pluginId, Intent intent) {
        this.activity = activity;
        this.context = context;
        this.packageName = packageName;
        this.pluginId = pluginId;
        this.intent = intent;
    }

    /**
     * The button index is ignored. Every click starts installing the plugin by package name and
     * plugin id, and the original intent is passed along.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        PluginPaperViewerActivity.installPlugin(activity, context, packageName, pluginId, intent);
    }
}
