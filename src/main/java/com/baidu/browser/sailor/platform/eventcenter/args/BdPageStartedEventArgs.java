package com.baidu.browser.sailor.platform.eventcenter.args;

import android.graphics.Bitmap;

import com.baidu.browser.sailor.platform.eventcenter.BdSailorEventArgs;
import com.baidu.browser.sailor.webkit.BdWebView;

/**
 * Payload of the page started event (5): the web view, the URL it started loading and the page's
 * icon, if it has one yet.
 */
public class BdPageStartedEventArgs extends BdSailorEventArgs<Object> {
    private final BdWebView mWebView;
    private final String mUrl;
    private final Bitmap mFavicon;

    public BdPageStartedEventArgs(BdWebView webView, String url, Bitmap favicon) {
        mWebView = webView;
        mUrl = url;
        mFavicon = favicon;
    }

    @Override
    public BdWebView getWebView() {
        return mWebView;
    }

    public String getUrl() {
        return mUrl;
    }

    public Bitmap getFavicon() {
        return mFavicon;
    }
}
