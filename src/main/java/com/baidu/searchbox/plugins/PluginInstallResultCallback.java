package com.baidu.searchbox.plugins;

import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.aps.center.install.api.PluginInstallCallback;

/**
 * 插件安装对应回调
 */
public class PluginInstallResultCallback implements PluginInstallCallback {
    public final PluginPaperViewerActivity activity;
    public final Context context;
    public final String pluginId;
    public final Intent intent;

    /**
     * The pluginHandle argument is stored as pluginId.
     */
    public PluginInstallResultCallback(PluginPaperViewerActivity activity, Context context, String pluginHandle, Intent intent) {
        this.activity = activity;
        this.context = context;
        this.pluginId = pluginHandle;
        this.intent = intent;
    }

    @Override
    public void onResult(String s, int errCode, String msg) {
        // Only errCode 1 goes on to start the plugin, passing along the first argument. Every
        // other code shows the load-failure dialog.
        if (errCode == 1) {
            PluginPaperViewerActivity.invokePluginWithFile(activity, context, s, pluginId, intent);
        } else {
            PluginPaperViewerActivity.showPluginLoadFailDialog(activity, intent);
        }
    }
}
