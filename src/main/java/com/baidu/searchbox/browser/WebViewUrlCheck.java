package com.baidu.searchbox.browser;

import com.baidu.browser.explore.BdExploreView;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.util.Utility;

/**
 * Decides whether a page may use the app's privileged JavaScript bridges: only pages of the app's
 * own domains (see {@link Utility#isPartofBaidu}) may.
 */
public final class WebViewUrlCheck {
    private WebViewUrlCheck() {
    }

    public static boolean isTrustedUrl(String url) {
        return Utility.isPartofBaidu(url);
    }

    /** Whether the page the web view shows now is trusted. */
    public static boolean isTrustedWebView(BdSailorWebView webView) {
        return webView != null && !webView.isDestroyed() && isTrustedUrl(webView.getUrl());
    }

    /** Whether the explore view still has a live web view to answer into. */
    public static boolean isExploreViewValid(BdExploreView exploreView) {
        return exploreView != null && exploreView.getWebView() != null
                && !exploreView.getWebView().isDestroyed();
    }
}
