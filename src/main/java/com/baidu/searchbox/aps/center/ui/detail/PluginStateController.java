/*
 * Drives one plugin detail view from an integer install state code. The constructor inflates and
 * styles the view. onViewAttached registers a StateListener for the group's package and feeds the
 * stored state into updateState; later events reach updateState through StateChangedTask and
 * DownloadProgressTask. updateState maps the code to a PluginState2 and lazily creates one handler
 * per PluginState2 in the handlers map. It binds that handler when the mapped state changes, then
 * refreshes it. detach and onViewDetached cut the view, handler and listener links.
 */
package com.baidu.searchbox.aps.center.ui.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.PluginManager;
import com.baidu.searchbox.aps.base.manager.PluginGroupManager.PluginGroup;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.aps.base.utils.ResourceUtils;
import com.baidu.searchbox.aps.center.install.record.InstallRecordStore;
import com.baidu.searchbox.aps.center.install.api.PluginInstallCallback;
import com.baidu.searchbox.aps.center.install.api.PluginInstallManager;
import com.baidu.searchbox.aps.center.install.api.PluginStateChangeListener;
import com.baidu.searchbox.aps.center.ui.PluginIconLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 管理PluginState2到处理器的映射
 */
public class PluginStateController {

    /**
     * Holds the application context rather than the caller's context; the install manager, record
     * store and icon loader lookups use it.
     */
    public Context context;
    public PluginGroup group;

    /**
     * Last mapped UI state. It starts as UNKNWON, which stateFromCode never returns, so the first
     * selectHandler call always binds.
     */
    public PluginState2 state;
    /**
     * Last raw code applied by updateState. It starts at -1, so a first update with any other code
     * goes through.
     */
    public int stateCode;
    public PluginView pluginView;
    /**
     * Both callback objects are created once per controller, so the same stateListener instance is
     * passed to add and remove.
     */
    public PluginInstallCallback installCallback = new RestartCallback(this);
    public PluginStateChangeListener stateListener = new StateListener(this);
    /**
     * Cache of one handler per UI state, filled lazily by selectHandler and kept for the
     * controller's lifetime; detach clears the handlers' controller links but leaves the entries.
     */
    public Map<PluginState2, PluginStateHandler> handlers;

    public PluginStateController(Context context, PluginGroup group) {
        this.context = context.getApplicationContext();
        this.group = group;
        this.state = PluginState2.UNKNWON;
        this.stateCode = -1;
        this.handlers = new HashMap<>();
        // initView receives the caller's context, not the stored application context, so inflation
        // uses that context.
        initView(context);
    }

    /**
     * Picks the plugin that stands for the group, preferring downloadPlugin, then updatePlugin,
     * then installPlugin. A null group, or all three null, gives null, which makes
     * resolvePackageName return null and turns off listener registration and state loading.
     */
    public static Plugin getPlugin(PluginGroup group) {
        Plugin result = null;
        if (group != null) {
            if (group.downloadPlugin != null) {
                result = group.downloadPlugin;
            } else if (group.updatePlugin != null) {
                result = group.updatePlugin;
            } else if (group.installPlugin != null) {
                result = group.installPlugin;
            }
        }
        return result;
    }

    /**
     * Returns null for UNKNWON, the only constant without a case; selectHandler never asks for it
     * because stateFromCode never yields UNKNWON.
     */
    private PluginStateHandler createHandler(PluginState2 state) {
        PluginStateHandler handler = null;
        switch (state) {
            case NOT_DOWNLOADED:
                handler = new UninstalledPluginBinder();
                break;
            case INSTALLED:
                handler = new InstalledHandler();
                break;
            case HAS_UPDATE:
                handler = new UpdateHandler();
                break;
            case DOWNLOADING:
                handler = new DownloadingHandler();
                break;
        }
        if (handler != null) {
            handler.setController(this);
        }
        return handler;
    }

    // 状态码映射到界面状态
    private PluginState2 stateFromCode(int stateCode) {
        PluginState2 associate;
        // For example, 12 and 22 both become DOWNLOADING; any unlisted code, including the initial
        // -1, falls back to NOT_DOWNLOADED.
        switch (stateCode) {
            case 1:
                associate = PluginState2.NOT_DOWNLOADED;
                break;
            case 2:
                associate = PluginState2.INSTALLED;
                break;
            case 3:
                associate = PluginState2.HAS_UPDATE;
                break;
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                associate = PluginState2.DOWNLOADING;
                break;
            default:
                associate = PluginState2.NOT_DOWNLOADED;
                break;
        }
        return associate;
    }

    /**
     * Only called from the constructor, where pluginView is still null, so the guard always passes
     * there.
     */
    private void initView(Context context) {
        if (pluginView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with no parent, so the view is not attached to any layout until a caller
            // adds it through getPluginView.
            pluginView = (PluginView) inflater.inflate(ResourceUtils.getHostLayoutId("aps_center_plugin_detail_common"), null);
            pluginView.setBackgroundColor(ResourceUtils.getHostColor("aps_center_plugin_detail_out_layout_bg"));
            ImageView imageView = pluginView.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_icon"));
            // In night mode the icon is dimmed to half opacity; every other color and drawable
            // below is looked up from host resources by name.
            if (PluginManager.isInNightMode()) {
                imageView.setAlpha(0.5f);
            }
            LinearLayout contentLayout = pluginView.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_head"));
            contentLayout.setBackground(ResourceUtils.getHostDrawable("aps_center_plugin_content_bg"));
            TextView nameText = pluginView.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_name"));
            nameText.setTextColor(ResourceUtils.getHostColor("aps_center_plugin_text_dark"));
            TextView stateText = pluginView.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_state"));
            stateText.setTextColor(ResourceUtils.getHostColor("aps_center_plugin_text_light"));
            View apkSizeLine = pluginView.findViewById(ResourceUtils.getHostIdId("aps_center_apk_size_line"));
            apkSizeLine.setBackgroundColor(ResourceUtils.getHostColor("aps_center_plugin_apk_size_line"));
            TextView stateApkSize = pluginView.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_apk_size"));
            stateApkSize.setTextColor(ResourceUtils.getHostColor("aps_center_plugin_text_light"));

            View lineView = pluginView.findViewById(ResourceUtils.getHostIdId("aps_center_line1"));
            lineView.setBackgroundColor(ResourceUtils.getHostColor("aps_center_plugin_line"));
            TextView descText = pluginView.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_discription"));
            descText.setTextColor(ResourceUtils.getHostColor("aps_center_plugin_text_light"));
            View lineView2 = pluginView.findViewById(ResourceUtils.getHostIdId("aps_center_line2"));
            lineView2.setBackgroundColor(ResourceUtils.getHostColor("aps_center_plugin_line"));
            TextView tipText = pluginView.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_tip"));
            tipText.setTextColor(ResourceUtils.getHostColor("aps_center_plugin_text_light"));
            TextView feaTitleText = pluginView.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_feature_txt"));
            feaTitleText.setTextColor(ResourceUtils.getHostColor("aps_center_plugin_text_middle"));
            RelativeLayout downloadingLayout = (RelativeLayout) pluginView.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_downloading"));
            downloadingLayout.setBackground(ResourceUtils.getHostDrawable("aps_center_plugin_content_bg"));
            ImageButton stopImgBtn = pluginView.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_downloading_cancel"));
            stopImgBtn.setBackground(ResourceUtils.getHostDrawable("aps_center_plugin_download_button_selector"));
            stopImgBtn.setImageDrawable(ResourceUtils.getHostDrawable("aps_center_plugin_option_cancel"));
            View lineView3 = pluginView.findViewById(ResourceUtils.getHostIdId("aps_center_line3"));
            lineView3.setBackgroundColor(ResourceUtils.getHostColor("aps_center_plugin_line"));
            ImageButton pauseImgBtn = pluginView.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_downloading_pause"));
            pauseImgBtn.setBackground(ResourceUtils.getHostDrawable("aps_center_plugin_download_button_selector"));
            pauseImgBtn.setImageDrawable(ResourceUtils.getHostDrawable("aps_center_plugin_option_pause"));
            View lineView4 = pluginView.findViewById(ResourceUtils.getHostIdId("aps_center_line4"));
            lineView4.setBackgroundColor(ResourceUtils.getHostColor("aps_center_plugin_line"));
            ProgressBar progressBar = pluginView.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_downloading_progressbar"));
            progressBar.setProgressDrawable(ResourceUtils.getHostDrawable("aps_center_progress_horizontal"));
            TextView pluginSpeedText = pluginView.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_downloading_speed"));
            pluginSpeedText.setTextColor(ResourceUtils.getHostColor("aps_center_plugin_download_progress"));
            TextView pluginProText = pluginView.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_downloading_progress"));
            pluginProText.setTextColor(ResourceUtils.getHostColor("aps_center_plugin_text_middle"));
            //详情
            LinearLayout feaLayout = (LinearLayout) pluginView.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_feature_root"));
            feaLayout.setBackground(ResourceUtils.getHostDrawable("aps_center_plugin_content_bg"));

            RelativeLayout feaButton = pluginView.findViewById(ResourceUtils.getHostIdId("aps_center_zeus_mode_night"));
            feaButton.setBackground(ResourceUtils.getHostDrawable("aps_center_plugin_download_button_selector"));
            Button upButton = pluginView.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_update_btn"));
            upButton.setBackground(ResourceUtils.getHostDrawable("aps_center_plugin_option_install"));
            upButton.setTextColor(ResourceUtils.getHostColor("aps_center_plugin_detail_update_root_btn_color"));

            Button feaBtn = pluginView.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_feature_btn"));
            feaBtn.setBackground(ResourceUtils.getHostDrawable("aps_center_plugin_common_install"));
            feaBtn.setTextColor(ResourceUtils.getHostColor("aps_center_plugin_detail_install_update_feature_btn_color"));

            Button unInstallBtn = pluginView.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_feature_btn_uninstall"));
            unInstallBtn.setBackground(ResourceUtils.getHostDrawable("aps_center_plugin_common_install"));
            unInstallBtn.setTextColor(ResourceUtils.getHostColor("aps_center_plugin_detail_install_update_featrue_btn_install_color"));

            TextView updateNew = pluginView.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_update_new"));
            updateNew.setTextColor(ResourceUtils.getHostColor("aps_center_plugin_detail_update_new_txt_color"));

            // Links the view back to this controller; detach undoes this by passing null.
            pluginView.setController(this);
        }
    }

    public PluginView getPluginView() {
        return pluginView;
    }

    /**
     * Not a plain getter: selectHandler may create a handler and, if the mapped state changed
     * since the last call, bind it to the view.
     */
    PluginStateHandler getCurrentHandler() {
        return selectHandler(stateCode);
    }

    private PluginStateHandler selectHandler(int stateCode) {
        PluginState2 newState = stateFromCode(stateCode);
        PluginStateHandler handler = null;
        if (handlers.containsKey(newState)) {
            handler = handlers.get(newState);
        }
        // A missing entry is replaced by a new handler, which is stored so that later codes
        // mapping to the same state reuse it.
        if (handler == null) {
            handler = createHandler(newState);
            handlers.put(newState, handler);
        }
        // Bind runs only when the mapped state changes, and before state is updated. For example,
        // codes 11 then 12 both map to DOWNLOADING, so the second call skips bind and only the
        // refresh from updateState runs.
        if (state != newState) {
            handler.bind(pluginView, group, stateCode);
            state = newState;
        }
        return handler;
    }

    /**
     * Does nothing when no package name can be resolved, matching unregisterListener so that add
     * and remove use the same id.
     */
    private void registerListener() {
        String id = resolvePackageName();
        if (!TextUtils.isEmpty(id)) {
            PluginInstallManager api = PluginInstallManager.getInstance(context);
            api.addStateChangeListener(id, stateListener);
        }
    }

    private void unregisterListener() {
        String id = resolvePackageName();
        if (!TextUtils.isEmpty(id)) {
            PluginInstallManager api = PluginInstallManager.getInstance(context);
            api.removeStateChangeListener(id, stateListener);
        }
    }

    /**
     * Package-private so that RestartCallback can check whether the group still has a plugin.
     */
    String resolvePackageName() {
        Plugin plugin = getPlugin(group);
        return plugin != null ? plugin.getPackageName() : null;
    }

    /**
     * An equal code is ignored, so a repeated event causes no refresh. Otherwise the code is
     * stored first, then the handler is selected (binding if needed) and refreshed with that code.
     */
    public void updateState(int stateCode) {
        if (this.stateCode != stateCode) {
            this.stateCode = stateCode;
            selectHandler(stateCode).refresh(pluginView, group, stateCode);
        }
    }

    /**
     * View与Controller解绑
     */
    public void detach(Context context) {
        // Clears the back references from the view and from every cached handler. The context
        // argument is not used, and the listener is removed separately by onViewDetached.
        if (pluginView != null) {
            pluginView.setController(null);
        }
        if (handlers != null) {
            Set<PluginState2> keys = handlers.keySet();
            if (keys != null) {
                for (PluginState2 key : keys) {
                    if (key != null) {
                        PluginStateHandler itemHandler = handlers.get(key);
                        if (itemHandler != null) {
                            itemHandler.setController(null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers first, then reads the stored install state and applies it, so state events from
     * the install manager can reach StateListener from that point on. With no package name nothing
     * happens.
     */
    public void onViewAttached() {
        String id = resolvePackageName();
        if (!TextUtils.isEmpty(id)) {
            registerListener();
            int stateFromStore = InstallRecordStore.getInstance(context).getInstallState(id);
            if (BaseConfiger.isDebug()) {
                Log.d("PluginStateController", "onViewAttached: state=" + stateFromStore);
            }
            updateState(stateFromStore);
        }
    }

    /**
     * Pairs with onViewAttached; unregisterListener resolves the id again from the current group.
     */
    public void onViewDetached() {
        unregisterListener();
    }

    public PluginInstallCallback getInstallCallback() {
        return installCallback;
    }

    /**
     * Acts only when a plugin, the view and a non-empty iconUrl are all present; the drawable from
     * PluginIconLoader is set directly on the icon view.
     */
    public void updateIcon() {
        Plugin plugin = PluginStateController.getPlugin(group);
        if (plugin != null) {
            String iconUrl = plugin.iconUrl;
            if (pluginView != null && !TextUtils.isEmpty(iconUrl)) {
                Drawable drawable = PluginIconLoader.loadIcon(context, iconUrl, plugin.getPackageName());
                ImageView iv = pluginView.findViewById(ResourceUtils.getHostIdId("aps_center_plugin_icon"));
                iv.setImageDrawable(drawable);
            }
        }
    }

    /**
     * UI states that key the handlers map; UNKNWON serves only as the initial value.
     */
    enum PluginState2 {
        UNKNWON,
        NOT_DOWNLOADED,
        INSTALLED,
        HAS_UPDATE,
        DOWNLOADING
    }
}
