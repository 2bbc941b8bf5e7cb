package com.baidu.browser.sailor.webkit;

import com.baidu.webkit.sdk.WebChromeClient;

/**
 * The engine's chrome client for a web view of its own (the reader's pages); the web view it
 * serves is kept for subclasses.
 */
public class SailorWebChromeClient extends WebChromeClient {
    protected BdWebView mWebView;

    public SailorWebChromeClient() {
    }

    public SailorWebChromeClient(BdWebView webView) {
        mWebView = webView;
    }
}
