/*
 * Handles a click on a plugin's install button by first setting the plugin's state to 3. A
 * WebViewKernelManager then gets a direct kernel download, while every other plugin opens
 * PluginActivity for its id, the same screen the enter button opens.
 */
package com.baidu.searchbox.plugins.aps.callback;

import android.content.Intent;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.aps.center.callback.UICallback;
import com.baidu.searchbox.plugins.AbstractPlugin;
import com.baidu.searchbox.plugins.PluginActivity;
import com.baidu.searchbox.plugins.PluginManager2;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.searchbox.plugins.utils.PluginKernelLauncher;
import com.baidu.searchbox.util.Utility;

public class PluginInstallClickListener implements UICallback.ListItem.OnClickListener {

    public final UICallbackImpl uiCallback;

    public final AbstractPlugin pluginInfo;

    public PluginInstallClickListener(UICallbackImpl uiCallback, AbstractPlugin pluginInfo) {
        this.uiCallback = uiCallback;
        this.pluginInfo = pluginInfo;
    }

    @Override
    public void onClick() {
        PluginManager2.getInstance(AppContextHolder.getAppContext()).updatePluginState(pluginInfo, 3);
        // Only the web view kernel downloads without showing a page; all other plugin types go
        // through PluginActivity.
        if (pluginInfo instanceof WebViewKernelManager) {
            PluginKernelLauncher.getInstance(AppContextHolder.getAppContext()).startKernelDownload(
                    AppContextHolder.getAppContext(),pluginInfo.getId());
        } else {
            Intent intent = new Intent(AppContextHolder.getAppContext(), PluginActivity.class);
            intent.putExtra("plugin_kernel_name", pluginInfo.getId());
            Utility.startActivitySafely(AppContextHolder.getAppContext(), intent);
        }
    }
}
