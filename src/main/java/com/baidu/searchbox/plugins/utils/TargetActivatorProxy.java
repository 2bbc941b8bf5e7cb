package com.baidu.searchbox.plugins.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.plugins.PluginActivity;
import com.baidu.searchbox.plugins.PluginManager2;
import com.baidu.searchbox.util.Utility;

/**
 * The host's answer when a plugin could not be opened: a plugin that the host itself manages is
 * shown on its own plugin page, where it can be installed.
 */
public final class TargetActivatorProxy {

    private TargetActivatorProxy() {
    }

    /** The options of the open that failed, as the invoke args carried them. */
    public static class OpenParams {
        public String packageName;
        public String appId;
        public String pluginPath;
        public boolean wifiOnly;
        public boolean autoInstall;
        public boolean needRestart;
        public int installMode;
        public SearchBoxPluginJavascriptInterface.PluginInvokeCallback callback;
    }

    /**
     * Opens the plugin page of a plugin that PluginManager2 knows, pressing its install button when
     * the open asked for an automatic install; true when the page was started. Any other package
     * is left to the plugin center (false).
     */
    public static boolean handleOpenFailedDefault(Context context, String packageName, OpenParams params) {
        if (context == null || TextUtils.isEmpty(packageName)
                || PluginManager2.getInstance(context).getPlugin(packageName) == null) {
            return false;
        }
        Intent intent = new Intent(context, PluginActivity.class);
        intent.putExtra(PluginActivity.EXTRA_PLUGIN_ID, packageName);
        if (params != null && params.autoInstall) {
            intent.putExtra(PluginActivity.EXTRA_DOWNLOADING, true);
        }
        return Utility.startActivitySafely(context, intent);
    }
}
