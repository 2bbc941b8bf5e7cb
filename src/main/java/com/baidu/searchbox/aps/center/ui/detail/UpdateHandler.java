/*
 * Fills the shared plugin row view for a plugin that has an update. bind first applies the common
 * fields through InstalledHandler.bindCommon, then shows the update mark and the feature button
 * and hides the uninstall button. A click starts the install with the view's install callback. It
 * then passes the record's current state to the controller so the row can switch handler.
 */
package com.baidu.searchbox.aps.center.ui.detail;

import android.view.View;
import android.widget.Button;

import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.manager.PluginGroupManager.PluginGroup;
import com.baidu.searchbox.aps.base.utils.ResourceUtils;
import com.baidu.searchbox.aps.center.install.api.PluginInstallCallback;
import com.baidu.searchbox.aps.center.install.api.PluginInstallManager;
import com.baidu.searchbox.aps.center.install.record.InstallRecordStore;

/**
 * Binds a plugin row that has an update: the shared button becomes the update button, which
 * starts the install of the new version.
 */
public class UpdateHandler extends PluginStateHandler {

    @Override
    public void bind(PluginView view, PluginGroup group, int state) {
        // With no plugin nothing is bound and no listener is set.
        final Plugin plugin = PluginStateController.getPlugin(group);
        if (plugin == null) {
            return;
        }
        InstalledHandler.bindCommon(view, plugin, "aps_center_plugin_has_update", "aps_center_plugin_state_update");
        // Must follow bindCommon, which hides the update mark.
        view.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_update_new")).setVisibility(View.VISIBLE);
        view.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_feature_btn_uninstall")).setVisibility(View.GONE);
        Button button = (Button) view.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_feature_btn"));
        button.setVisibility(View.VISIBLE);
        button.setText(ResourceUtils.getHostStringId("aps_center_plugin_update"));
        // Read once at bind time, so a click uses the callback the view had when bound.
        final PluginInstallCallback callback = view.getInstallCallback();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PluginInstallManager.getInstance(v.getContext()).startInstall(plugin.getPackageName(), callback);
                PluginStateController controller = getController();
                if (controller != null) {
                    // The state is read right after startInstall returns, so the row shows
                    // whatever the record holds at that moment.
                    controller.updateState(InstallRecordStore.getInstance(v.getContext())
                            .getInstallState(plugin.getPackageName()));
                }
            }
        });
    }

    @Override
    public void refresh(PluginView view, PluginGroup group, int state) {
        // Nothing changes until the update starts.
    }
}
