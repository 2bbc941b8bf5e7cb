package com.baidu.browser.sailor.webkit;

import com.baidu.webkit.sdk.WebResourceResponse;

/**
 * The security check of a web view's requests. Pages render in Android's own WebView, which
 * checks the pages it loads against its own safe browsing lists; no request is answered here
 * instead of the network, and there is no list of the engine's own to refresh.
 */
public class SecureProcessor {
    /** Called as a page starts or finishes: the lists would be read again here. */
    public void refresh() {
    }

    /** The response that replaces the request, or null to let it go to the network. */
    public WebResourceResponse interceptRequest(BdWebView webView, String url) {
        return null;
    }
}
