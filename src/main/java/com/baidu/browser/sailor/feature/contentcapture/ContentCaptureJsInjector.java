package com.baidu.browser.sailor.feature.contentcapture;

import com.baidu.browser.sailor.webkit.BdWebJsEngine;
import com.baidu.browser.sailor.webkit.BdWebView;

/**
 * Puts the content capture script into a page: it sends the page's markup back through
 * onReceivedPageContent. The script is read once from the app's assets; a finished page gets it
 * again only when a capture asked for it on that page before.
 */
public class ContentCaptureJsInjector extends BdWebJsEngine.JsInjector {
    public String cachedScript;
    public BdWebView pendingWebView;

    @Override
    public String getScriptPath() {
        return "webkit/data/contentcapture.js";
    }

    /** Runs the capture script in the page the web view shows. */
    public void inject(BdWebView webView) {
        if (webView == null || webView.isDestroyed()) {
            return;
        }
        if (cachedScript == null) {
            cachedScript = readScript(webView.getContext(), getScriptPath());
        }
        if (cachedScript != null) {
            pendingWebView = webView;
            webView.loadUrl("javascript:" + cachedScript);
        }
    }

    /** A page that was being captured finished loading again: the script runs in the new page. */
    public void onPageFinished(BdWebView webView) {
        if (webView != null && webView == pendingWebView) {
            pendingWebView = null;
            inject(webView);
        }
    }
}
