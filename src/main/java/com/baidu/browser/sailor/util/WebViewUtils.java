package com.baidu.browser.sailor.util;

import com.baidu.browser.sailor.BdSailorWebView;

/**
 * Checks on the sailor web views that the platform hands its events.
 */
public final class WebViewUtils {

    private WebViewUtils() {
    }

    /**
     * Throws IllegalStateException when the web view is missing or already destroyed.
     */
    public static void checkWebView(BdSailorWebView webView) {
        if (webView == null || webView.isDestroyed()) {
            throw new IllegalStateException("web view is null or destroyed");
        }
    }
}
