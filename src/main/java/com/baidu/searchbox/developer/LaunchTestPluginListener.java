/*
 * Builds an explicit intent for the test plugin's main activity, with a plugin-to-plugin action
 * and the multiple-task flag. It then hands the intent, with the stored activity as context, to
 * TargetActivatorProxy.loadTargetAndRun.
 */
package com.baidu.searchbox.developer;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.aps.center.activator.TargetActivatorProxy;

/**
 * 启动测试插件监听器
 */
public class LaunchTestPluginListener implements View.OnClickListener {

    public final AboutSettingsActivity activity;

    public LaunchTestPluginListener(AboutSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // The component is set explicitly, so the package and class names must match the installed
        // test plugin exactly.
        ComponentName pluginComponent = new ComponentName("com.cloud.testplugin",
                    "com.cloud.testplugin.MainActivity");
            intent.setComponent(pluginComponent);
            intent.setAction("com.cloud.testplugin.action.OPEN_PLUGIN_TO_PLUGIN");
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            TargetActivatorProxy.loadTargetAndRun(activity,
                    intent, 286261248, null);
    }
}
