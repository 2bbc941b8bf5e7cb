/*
 * Fills the shared plugin row view for an installed plugin. bind gets the plugin from the group
 * and sets the common fields through bindCommon, which DownloadingHandler and UpdateHandler also
 * use. It then sets up the uninstall button. A click calls the install manager's uninstall. Its
 * UninstallResult reads the plugin's state from InstallRecordStore and hands it to the controller,
 * which moves the row to another handler.
 */
package com.baidu.searchbox.aps.center.ui.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.manager.PluginGroupManager.PluginGroup;
import com.baidu.searchbox.aps.base.utils.ResourceUtils;
import com.baidu.searchbox.aps.center.install.api.PluginInstallManager;
import com.baidu.searchbox.aps.center.install.api.PluginUninstallCallback;
import com.baidu.searchbox.aps.center.install.record.InstallRecordStore;
import com.baidu.searchbox.aps.center.install.type.PluginUninstallType;
import com.baidu.searchbox.aps.center.ui.PluginIconLoader;

/**
 * Binds a plugin row in its installed state: the uninstall button shows when the plugin may be
 * removed, and widgets of the other states are hidden.
 */
public class InstalledHandler extends PluginStateHandler {

    @Override
    public void bind(PluginView view, PluginGroup group, int state) {
        // With no plugin in the group nothing is bound, and the row keeps whatever the last
        // handler put there.
        final Plugin plugin = PluginStateController.getPlugin(group);
        if (plugin == null) {
            return;
        }
        bindCommon(view, plugin, "aps_center_plugin_installed", "aps_center_plugin_state_installed");
        // The feature button belongs to UpdateHandler and is hidden here because the same view is
        // reused across states.
        view.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_feature_btn")).setVisibility(View.GONE);
        Button uninstall = (Button) view.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_feature_btn_uninstall"));
        uninstall.setVisibility(plugin.removable ? View.VISIBLE : View.GONE);
        uninstall.setText(ResourceUtils.getHostStringId("aps_center_plugin_uninstall"));
        // The listener is replaced on every bind, so a reused view only ever uninstalls the plugin
        // bound last.
        uninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PluginInstallManager.getInstance(v.getContext()).uninstall(plugin.getPackageName(),
                        PluginUninstallType.MANUAL_UNINSTALL_PLUGIN, new UninstallResult(v));
            }
        });
    }

    @Override
    public void refresh(PluginView view, PluginGroup group, int state) {
        // Nothing changes while the plugin stays installed.
    }

    /**
     * Icon, name, state line and description; the downloading zone and the update mark are
     * hidden.
     */
    static void bindCommon(PluginView view, Plugin plugin, String stateText, String stateDrawable) {
        ((ImageView) view.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_icon")))
                .setImageDrawable(PluginIconLoader.loadIcon(view.getContext(), plugin.iconUrl, plugin.getPackageName()));
        ((TextView) view.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_name"))).setText(plugin.name);
        // The state line combines a text and a left icon taken from host resources by name.
        TextView state = (TextView) view.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_state"));
        state.setText(ResourceUtils.getHostStringId(stateText));
        android.graphics.drawable.Drawable left = ResourceUtils.getHostDrawable(stateDrawable);
        // Bounds come from the drawable's minimum size, because setCompoundDrawables draws nothing
        // for a drawable without bounds.
        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        state.setCompoundDrawables(left, null, null, null);
        ((TextView) view.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_discription"))).setText(plugin.description);
        // Every caller starts from the same layout. DownloadingHandler then swaps the install
        // layout for the downloading zone, and UpdateHandler shows the update mark again.
        view.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_downloading")).setVisibility(View.GONE);
        view.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_update_new")).setVisibility(View.GONE);
        view.findViewById(ResourceUtils.getHostIdId("aps_center_install_update_layout")).setVisibility(View.VISIBLE);
    }

    /**
     * Moves the row to the state the install record holds after the uninstall.
     */
    private final class UninstallResult implements PluginUninstallCallback {
        /**
         * Kept only to get a context when the result arrives.
         */
        private final View view;

        UninstallResult(View view) {
            this.view = view;
        }

        @Override
        public void onResult(String packageName, int errorCode) {
            // With no controller the result is dropped. errorCode is never read: the row follows
            // the install record whether the uninstall succeeded or failed.
            PluginStateController controller = getController();
            if (controller != null) {
                controller.updateState(InstallRecordStore.getInstance(view.getContext()).getInstallState(packageName));
            }
        }
    }
}
