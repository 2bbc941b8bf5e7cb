/*
 * Gives JsLogger its log context for the wallet browser activity: a fixed host label and the page
 * URL currently shown.
 */
package com.baidu.searchbox.wallet;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.common.strings.JsLogger;

public class WalletBrowserHost extends JsLogger.LogContextSource {
    public final WalletBrowserActivity activity;

    public WalletBrowserHost(WalletBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getHost() {
        return "WalletBrowserActivity";
    }

    @Override
    public String getUrl() {
        BdSailorWebView webView = this.activity.mWebView.getWebView();
        // The wrapper may not hold a web view yet, and then the URL is null.
        return webView != null ? webView.getUrl() : null;
    }
}
