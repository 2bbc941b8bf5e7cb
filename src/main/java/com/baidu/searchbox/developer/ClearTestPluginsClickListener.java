/*
 * Deletes the stored records of package com.cloud.testplugin through PluginControl, then toasts
 * whether anything was deleted.
 */
package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.aps.base.db.PluginControl;

/**
 * Deletes the stored records of the test plugin (com.cloud.testplugin, the one the debug
 * screens open).
 */
public class ClearTestPluginsClickListener implements View.OnClickListener {
    public final DebugPluginCenterActivity activity;

    public ClearTestPluginsClickListener(DebugPluginCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean deleted = PluginControl.getInstance(activity.getApplicationContext())
                .deletePluginByPackageName("com.cloud.testplugin", true);
        // The message follows the returned boolean: false shows the text saying there was no test
        // plugin data.
        ToastBuilder.makeText(activity.getApplicationContext(), deleted ? "测试插件数据已清理" : "没有测试插件数据")
                .setDuration(3).showToast();
    }
}
