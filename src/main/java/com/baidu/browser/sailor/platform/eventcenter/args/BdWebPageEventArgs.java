package com.baidu.browser.sailor.platform.eventcenter.args;

import com.baidu.browser.sailor.platform.eventcenter.BdSailorEventArgs;
import com.baidu.browser.sailor.webkit.BdWebView;

/**
 * Payload of a web page event: the web view and the URL (or other text) the event is about. Events
 * sent by a web view control name it as sender; extra data travels in obj.
 */
public class BdWebPageEventArgs<T> extends BdSailorEventArgs<T> {
    private final BdWebView mWebView;
    private final String mUrl;

    public BdWebPageEventArgs(BdWebView webView, String url) {
        this(webView, null, url);
    }

    public BdWebPageEventArgs(BdWebView webView, Object sender, String url) {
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
