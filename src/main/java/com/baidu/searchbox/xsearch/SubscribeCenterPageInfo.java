/*
 * Gives JsLogger a fixed host label and the URL currently open in the subscribe center's web view.
 */
package com.baidu.searchbox.xsearch;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.common.strings.JsLogger;

public class SubscribeCenterPageInfo extends JsLogger.LogContextSource {

    public final UserSubscribeCenterActivity activity;

    public SubscribeCenterPageInfo(UserSubscribeCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getHost() {
        return "UserSubscribeCenterActivity";
    }

    @Override
    public String getUrl() {
        BdSailorWebView webView = activity.mLightBrowserView.getLightBrowserWebView().getWebView();
        // Null when the light browser has no web view.
        return webView != null ? webView.getUrl() : null;
    }
}
