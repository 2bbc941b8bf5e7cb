/*
 * When a plugin's enter button is clicked, sets the plugin's state to 3 in PluginManager2. It then
 * opens PluginActivity with the plugin id under "plugin_kernel_name", using the application
 * context for both steps.
 */
package com.baidu.searchbox.plugins.aps.callback;

import android.content.Intent;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.aps.center.callback.UICallback;
import com.baidu.searchbox.plugins.AbstractPlugin;
import com.baidu.searchbox.plugins.PluginActivity;
import com.baidu.searchbox.plugins.PluginManager2;
import com.baidu.searchbox.util.Utility;

public class PluginEnterClickListener implements UICallback.ListItem.OnClickListener {

    public final UICallbackImpl uiCallback;

    public final AbstractPlugin pluginInfo;

    public PluginEnterClickListener(UICallbackImpl uiCallback, AbstractPlugin pluginInfo) {
        this.uiCallback = uiCallback;
        this.pluginInfo = pluginInfo;
    }

    @Override
    public void onClick() {
        // The state update runs before the launch, so the manager already holds the new state when
        // the activity starts.
        PluginManager2.getInstance(AppContextHolder.getAppContext()).updatePluginState(pluginInfo, 3);
        Intent intent = new Intent(AppContextHolder.getAppContext(), PluginActivity.class);
        intent.putExtra("plugin_kernel_name", pluginInfo.getId());
        Utility.startActivitySafely(AppContextHolder.getAppContext(), intent);
    }
}
