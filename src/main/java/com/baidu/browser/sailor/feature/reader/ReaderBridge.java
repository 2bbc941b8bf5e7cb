/*
 * Exposes a script-callable object on a web view so that page scripts can report reader events
 * back to Java. The constructor registers the object under a fixed global name, so scripts can
 * reach it as soon as it is built. Each callback then forwards its arguments, plus the bridge's
 * web view where the listener needs it, to the single listener set through setListener. Until a
 * listener is set, callbacks are dropped and getAppendData returns null.
 */
package com.baidu.browser.sailor.feature.reader;

import android.webkit.JavascriptInterface;

import com.baidu.browser.sailor.webkit.BdWebView;

public class ReaderBridge {
    public BdWebView webView;
    /**
     * Replaced wholesale by setListener; null stops all forwarding.
     */
    public ReaderDetectListener listener;

    public ReaderBridge(BdWebView aWebView) {
        webView = aWebView;
        webView.addJavascriptInterface(this, "flyflow_webkit_js");
    }

    @JavascriptInterface
    public void LOGE(String s) {

    }

    public void setListener(ReaderDetectListener aListener) {
        listener = aListener;
    }

    @JavascriptInterface
    public String getAppendData() {
        // The page script receives this return value directly, so it gets null when no listener
        // exists.
        return (null == listener) ? null : listener.getAppendData();
    }

    @JavascriptInterface
    public void onReaderAppendFinished(int pos, int height) {
        if(null != listener) {
            listener.onAppendFinished(pos, height);
        }
    }

    @JavascriptInterface
    public void onReaderClickRefresh() {
        if(null != listener) {
            listener.onClickRefresh();
        }
    }

    @JavascriptInterface
    public void onReaderDetected(String aUrl) {
        if (null != listener) {
            ReaderUtils.logDebug("onReaderDetected called");
            listener.onDetected(webView, aUrl);
        }
    }

    @JavascriptInterface
    public void onReaderDomLoadedCalled() {
        if(null != listener) {
            listener.onDomLoaded();
        }
    }

    @JavascriptInterface
    public void onReaderNextPageLoadError(String url) {
        if (null != listener) {
            ReaderUtils.logDebug("onReaderNextPageLoadError called");
            listener.onNextPageLoadError(webView, url);
        }
    }

    @JavascriptInterface
    public void onReaderNextPageLoaded(String aUrl, String aContent) {
        if (null != listener) {
            ReaderUtils.logDebug("onIReaderNextPageDetected called");
            listener.onNextPageLoaded(webView, aUrl, aContent);
        }
    }

    @JavascriptInterface
    public void onReaderSetContentFinished(int id, int height) {
        if (null != listener) {
            listener.onContentFinished(id, height);
        }
    }

    @JavascriptInterface
    public void saveHtmlToFile(String aUrl, String aHtml) {

    }

}
