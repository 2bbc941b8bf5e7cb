/*
 * Fills a plugin detail view for a plugin that isn't installed yet and wires its main button to
 * start installation. bind takes the plugin from the group through PluginStateController, sets
 * icon, name, an uninstalled state label and description, hides several rows, and shows the APK
 * size and dependency tips when present. A click on the install button calls doInstall, which
 * starts the install with the view's install callback and passes the recorded install state to the
 * controller from the base class. refresh does nothing, so the view changes only through bind.
 */
package com.baidu.searchbox.aps.center.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.db.PluginCache;
import com.baidu.searchbox.aps.base.manager.PluginGroupManager.PluginGroup;
import com.baidu.searchbox.aps.base.utils.ResourceUtils;
import com.baidu.searchbox.aps.center.install.record.InstallRecordStore;
import com.baidu.searchbox.aps.center.install.api.PluginInstallCallback;
import com.baidu.searchbox.aps.center.install.api.PluginInstallManager;
import com.baidu.searchbox.aps.center.ui.PluginIconLoader;

import java.util.List;

public class UninstalledPluginBinder extends PluginStateHandler {

    /**
     * Set on every bind and read by doInstall, so a click uses the application context of the last
     * bound view.
     */
    public Context appContext;

    @Override
    public void bind(PluginView view, PluginGroup group, int position) {
        Context context = view.getContext();
        appContext = context.getApplicationContext();

        Plugin plugin = PluginStateController.getPlugin(group);
        // With no plugin in the group the view is left as it was and no click listener is set.
        if (plugin == null) {
            return;
        }

        Drawable drawable = PluginIconLoader.loadIcon(context, plugin.iconUrl, plugin
                .getPackageName());
        ((ImageView) view.findViewById(ResourceUtils
                .getHostIdId("aps_center_plugin_icon")))
                .setImageDrawable(drawable);
        TextView textView = (TextView) view.findViewById(ResourceUtils
                .getHostIdId("aps_center_plugin_name"));
        textView.setText(plugin.name);
        textView = (TextView) view.findViewById(ResourceUtils
                .getHostIdId("aps_center_plugin_state"));
        textView.setText(ResourceUtils
                .getHostStringId("aps_center_plugin_uninstalled"));
        textView.setTextColor(ResourceUtils
                .getHostColor("aps_center_plugin_text_light"));
        Drawable leftDraw = ResourceUtils
                .getHostDrawable("aps_center_plugin_state_uninstalled");
        // Compound drawables are drawn only once their bounds are set, so the icon is given its
        // own minimum size.
        leftDraw.setBounds(0, 0, leftDraw.getMinimumWidth(), leftDraw
                .getMinimumHeight());
        textView.setCompoundDrawables(leftDraw, null, null, null);
        textView = (TextView) view.findViewById(ResourceUtils
                .getHostIdId("aps_center_plugin_discription"));
        textView.setText(plugin.description);
        // These rows are hidden explicitly on every bind, so nothing shown by an earlier bind of
        // the same view stays visible.
        view.findViewById(ResourceUtils.getHostIdId("aps_center_line2"))
                .setVisibility(View.GONE);
        view.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_tip"))
                .setVisibility(View.GONE);
        view.findViewById(
                ResourceUtils.getHostIdId("aps_center_plugin_feature_txt"))
                .setVisibility(View.GONE);
        view.findViewById(
                ResourceUtils.getHostIdId("aps_center_plugin_downloading"))
                .setVisibility(View.GONE);
        view.findViewById(
                ResourceUtils.getHostIdId("aps_center_plugin_feature_root"))
                .setVisibility(View.GONE);
        LinearLayout layout = (LinearLayout) view.findViewById(ResourceUtils
                .getHostIdId("aps_center_plugin_capability"));
        layout.setVisibility(View.GONE);
        layout = (LinearLayout) view.findViewById(ResourceUtils
                .getHostIdId("aps_center_apk_size_zone"));
        String sizeStr = plugin.apkSize;
        // A null or empty size string hides the whole size zone instead of showing a blank value.
        if (!TextUtils.isEmpty(sizeStr)) {
            layout.setVisibility(View.VISIBLE);
            textView = (TextView) view.findViewById(ResourceUtils
                    .getHostIdId("aps_center_plugin_apk_size"));
            textView.setText(sizeStr);
        } else {
            layout.setVisibility(View.GONE);
        }
        layout = (LinearLayout) view.findViewById(ResourceUtils
                .getHostIdId("aps_center_plugin_dependence_list"));
        // Cleared first so a rebind doesn't append tips to those of the previous plugin.
        layout.removeAllViews();
        // Dependencies are looked up for this plugin's package at the version the plugin carries.
        List<PluginCache.DependenceInfo> dins = PluginCache
                .getInstance(plugin.getPackageName()).getDependence(context,
                        plugin.version);
        if (dins == null || dins.size() <= 0) {
            layout.setVisibility(View.GONE);
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            LinearLayout item = null;
            int realCount = 0;
            for (PluginCache.DependenceInfo din : dins) {
                // An entry needs both a package name and a tip; skipped entries don't count toward
                // realCount.
                if (din == null || TextUtils.isEmpty(din.packageName)
                        || TextUtils.isEmpty(din.tip)) {
                    continue;
                }
                item = (LinearLayout) inflater.inflate(ResourceUtils
                        .getHostLayoutId("aps_center_plugin_detail_common_dependence_list_item"), null);
                textView = (TextView) item.findViewById(ResourceUtils
                        .getHostIdId("aps_center_plugin_detail_common_dependence_list_item_tip"));
                textView.setText(din.tip);
                layout.addView(item, new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                realCount++;
            }
            // If every entry was skipped the list hides, e.g. two dependencies with empty tips
            // give realCount 0 and GONE.
            if (realCount == 0) {
                layout.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
            }
        }

        // The view's context is cast to Activity, so this binder works only for views created with
        // an Activity context; any other context throws ClassCastException.
        DialogHelper.showProcessingDialog((Activity) view.getContext(), false, "");
        // The uninstall button is hidden and the main feature button is turned into an install
        // button with its own text, color and background.
        Button button = (Button) view.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_feature_btn_uninstall"));
        button.setVisibility(View.GONE);
        button = (Button) view.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_feature_btn"));
        button.setVisibility(View.VISIBLE);
        view.findViewById(ResourceUtils.getHostIdId("aps_center_install_update_layout")).setVisibility(View.VISIBLE);
        view.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_update_new")).setVisibility(View.GONE);
        button.setText(ResourceUtils.getHostStringId("aps_center_plugin_install"));
        button.setTextColor(ResourceUtils.getHostColor("aps_center_plugin_uninstalled_text_color"));
        button.setBackground(ResourceUtils.getHostDrawable("aps_center_plugin_common_install"));
        // The callback is captured at bind time, so the click uses the callback the view had then.
        PluginInstallCallback callback = view.getInstallCallback();
        button.setOnClickListener(new InstallClickListener(plugin, callback));
    }

    @Override
    public void refresh(PluginView view, PluginGroup group, int position) {
        // Nothing to do.
    }

    /**
     * The install record is read after startInstall returns and its id is passed to the
     * controller; without a controller the install still starts but no state update happens.
     */
    private void doInstall(Plugin plugin, PluginInstallCallback callback) {
        PluginInstallManager.getInstance(appContext).startInstall(plugin.getPackageName(), callback);

        int installRecordId = InstallRecordStore.getInstance(appContext).getInstallState(plugin.getPackageName());
        PluginStateController controller = getController();
        if (controller != null) {
            controller.updateState(installRecordId);
        }
    }

    /**
     * Holds the plugin and callback from the bind that created it and forwards a click to
     * doInstall of the enclosing binder.
     */
    private final class InstallClickListener implements OnClickListener {

        private final Plugin plugin;
        private final PluginInstallCallback callback;

        InstallClickListener(Plugin plugin, PluginInstallCallback callback) {
            this.plugin = plugin;
            this.callback = callback;
        }

        @Override
        public void onClick(View view) {
            doInstall(plugin, callback);
        }
    }
}
