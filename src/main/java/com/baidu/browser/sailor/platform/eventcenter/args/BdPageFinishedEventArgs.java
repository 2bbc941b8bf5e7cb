package com.baidu.browser.sailor.platform.eventcenter.args;

import com.baidu.browser.sailor.platform.eventcenter.BdSailorEventArgs;
import com.baidu.browser.sailor.webkit.BdWebView;

/**
 * Payload of the page finished event (10): the web view and the URL it finished loading.
 */
public class BdPageFinishedEventArgs extends BdSailorEventArgs<Object> {
    private final BdWebView mWebView;
    private final String mUrl;

    public BdPageFinishedEventArgs(BdWebView webView, String url) {
        mWebView = webView;
        mUrl = url;
    }

    @Override
    public BdWebView getWebView() {
        return mWebView;
    }

    public String getUrl() {
        return mUrl;
    }
}
