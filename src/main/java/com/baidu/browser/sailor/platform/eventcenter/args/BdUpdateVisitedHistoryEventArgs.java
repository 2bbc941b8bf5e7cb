package com.baidu.browser.sailor.platform.eventcenter.args;

import com.baidu.browser.sailor.platform.eventcenter.BdSailorEventArgs;
import com.baidu.browser.sailor.webkit.BdWebView;

/**
 * Payload of the visited history event (8): the web view, the URL it put in its history and
 * whether that was a reload of the same page.
 */
public class BdUpdateVisitedHistoryEventArgs extends BdSailorEventArgs<Object> {
    private final BdWebView mWebView;
    private final String mUrl;
    private final boolean mReload;

    public BdUpdateVisitedHistoryEventArgs(BdWebView webView, String url, boolean reload) {
        mWebView = webView;
        mUrl = url;
        mReload = reload;
    }

    @Override
    public BdWebView getWebView() {
        return mWebView;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isReload() {
        return mReload;
    }
}
