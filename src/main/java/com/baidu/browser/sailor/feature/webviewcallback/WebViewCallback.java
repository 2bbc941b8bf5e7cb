package com.baidu.browser.sailor.feature.webviewcallback;

import com.baidu.browser.sailor.platform.action.MultiWebViewControl;
import com.baidu.browser.sailor.webkit.BdWebView;

/**
 * Receives page events from a BdWebView. onPageEvent also gets the MultiWebViewControl.
 */
public interface WebViewCallback {

    void onPageEvent(MultiWebViewControl control, BdWebView webView, String url);

    void onPageUrlEvent(BdWebView webView, String url);

    /** A page named the next page to load: load it beside the page's web view in the control. */
    void preloadNext(MultiWebViewControl control, BdWebView webView, String url);

}
