package com.baidu.searchbox.schemedispatch.util;

import com.baidu.browser.sailor.BdSailorWebView;

/** The page a web view shows, as the scheme checks compare links against it. */
public final class WebViewSchemeUtils {

    private WebViewSchemeUtils() {
    }

    /** The URL of the page the web view shows, or "" when there is no web view or no page. */
    public static String getWebViewUrl(BdSailorWebView webView) {
        String url = webView != null ? webView.getUrl() : null;
        return url != null ? url : "";
    }
}
