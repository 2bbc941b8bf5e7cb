package com.baidu.searchbox.aps.center.ui.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.manager.PluginGroupManager.PluginGroup;
import com.baidu.searchbox.aps.base.utils.ResourceUtils;

/**
 * Binds a plugin row while its package downloads or installs: the downloading zone with its
 * progress bar replaces the buttons.
 */
public class DownloadingHandler extends PluginStateHandler {

    @Override
    public void bind(PluginView view, PluginGroup group, int state) {
        Plugin plugin = PluginStateController.getPlugin(group);
        if (plugin == null) {
            return;
        }
        InstalledHandler.bindCommon(view, plugin, "aps_center_plugin_downloading_text", "aps_center_plugin_state_update");
        view.findViewById(ResourceUtils.getHostIdId("aps_center_install_update_layout")).setVisibility(View.GONE);
        view.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_downloading")).setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh(PluginView view, PluginGroup group, int state) {
        // Progress arrives through updateProgress.
    }

    /**
     * Shows the progress of the bound plugin's download; progress of another package is ignored.
     * The bar is in percent, e.g. 512 of 2048 bytes shows 25.
     */
    public void updateProgress(PluginView view, PluginGroup group, String packageName, long current,
            long total, long speed) {
        Plugin plugin = PluginStateController.getPlugin(group);
        if (plugin == null || !TextUtils.equals(plugin.getPackageName(), packageName)) {
            return;
        }
        ProgressBar bar = (ProgressBar) view.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_downloading_progressbar"));
        bar.setMax(100);
        bar.setProgress(total > 0 ? (int) (current * 100 / total) : 0);
        ((TextView) view.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_downloading_progress")))
                .setText(new FileSize(current) + "/" + new FileSize(total));
        ((TextView) view.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_downloading_speed")))
                .setText(new FileSize(speed) + "/s");
    }
}
