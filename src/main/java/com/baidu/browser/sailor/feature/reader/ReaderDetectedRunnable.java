/*
 * Defers a reader-detected notification to the reader feature, forwarding the page URL only while
 * the feature's web view still exists and is not destroyed.
 */
package com.baidu.browser.sailor.feature.reader;

import com.baidu.browser.sailor.webkit.BdWebView;

public class ReaderDetectedRunnable implements Runnable {

    public final BdReaderFeature feature;
    public final String url;

    public ReaderDetectedRunnable(final BdReaderFeature feature, final String url) {
        this.feature = feature;
        this.url = url;
    }

    @Override
    public void run() {
        final BdWebView webView = feature.mWebView;
        // Released before the liveness check, so the feature drops the view even when the callback
        // is skipped.
        feature.releaseWebViewReference();
        if (webView == null || webView.isDestroyed()) {
            return;
        }
        feature.onReaderDetected(webView, url);
    }

}
