/*
 * Runnable that copies the web view's live content height into its stored body content height and
 * logs it; ReaderWebView posts it after resizes.
 */
package com.baidu.browser.sailor.feature.reader;

public class ContentHeightUpdater implements Runnable {
    public final ReaderWebView webView;

    public ContentHeightUpdater(ReaderWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.setBodyContentHeight(webView.getContentHeight());
        ReaderUtils.logDebug("onSizeChanged getContentHeight():" + webView.getBodyContentHeight());
    }
}
