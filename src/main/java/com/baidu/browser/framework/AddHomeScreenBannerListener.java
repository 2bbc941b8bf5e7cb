/*
 * Reacts to add-to-home-screen banner events: accepting the banner opens the add dialog for the
 * held web view, and cancelling is ignored.
 */
package com.baidu.browser.framework;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.browser.webapps.ui.AddToHomeScreenBanner;
import com.baidu.searchbox.browser.webapps.ui.AddToHomeScreenDialog;
import com.baidu.searchbox.ng.browser.utils.NgWebViewUtils;

public class AddHomeScreenBannerListener implements AddToHomeScreenBanner.BannerEventListener {
    public final BdFrameView frameView;
    public final BdSailorWebView webView;

    public AddHomeScreenBannerListener(BdFrameView frameView, BdSailorWebView webView) {
        this.frameView = frameView;
        this.webView = webView;
    }

    /**
     * The frame view supplies both the host activity and the context checked for night mode.
     */
    @Override
    public void onAdded() {
        // The last argument is true only when night mode is off.
        AddToHomeScreenDialog.showAddDialog(frameView.getFragmentActivity(), webView, true, null,
                "native", !NgWebViewUtils.isNightMode(frameView.getContext()));
    }

    /**
     * Declining the banner needs no action here.
     */
    @Override
    public void onCancelled() {
    }
}
