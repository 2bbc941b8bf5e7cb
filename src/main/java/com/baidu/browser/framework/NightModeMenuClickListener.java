/*
 * Handles a click on the night-mode menu entry and always dismisses the night-mode popup tip
 * first. If the web view kernel is available, it turns night mode on and shows a highlight toast.
 * Otherwise it opens the plugin screen for that kernel. Both branches log the same statistics
 * event, with "1" when night mode is switched on and "0" when the plugin screen is opened.
 */
package com.baidu.browser.framework;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.ng.browser.utils.NgWebViewUtils;
import com.baidu.searchbox.plugins.PluginActivity;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.util.Utility;

public class NightModeMenuClickListener implements View.OnClickListener {
    public final BdFrameView frameView;

    public NightModeMenuClickListener(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void onClick(View v) {
        frameView.dismissNightModePopupTips();

        Intent intent = new Intent();

        // The intent built above is used only in the else branch.
        if (WebViewKernelManager.getInstance(frameView.mContext).isAvailable()) {
            boolean flag = NgWebViewUtils.isNightMode(frameView.mContext);
            // In night mode, the click does nothing beyond dismissing the tip.
            if (!flag) {
                NightModeHelper.setNightMode(true);
                StatisticsHelper.onEvent(frameView.mContext, "010335", "1");

                Utility.showHighlightToast(frameView.mContext, R.string.browser_menu_toast_night_mode, R.drawable.common_menu_item_night_mode_toast_icon, 2);

            }
        } else {
            intent.setClass(frameView.mContext, PluginActivity.class);
            intent.putExtra("plugin_kernel_name", WebViewKernelManager.getInstance(frameView.mContext).getId());
            StatisticsHelper.onEvent(frameView.mContext, "010335", "0");
            frameView.mContext.startActivity(intent);
            // Gives BaseActivity bottom-slide and hold animation resources right after the plugin
            // screen is launched.
            BaseActivity.setNextPendingTransition(R.anim.slide_in_from_bottom, R.anim.hold, R.anim.hold, R.anim.slide_out_to_bottom);
        }
    }
}
