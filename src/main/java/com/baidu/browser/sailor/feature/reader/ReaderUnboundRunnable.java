/*
 * Runnable that detaches a reader feature from its web view and, if that view still exists and is
 * not destroyed, tells ReaderModeManager that reader mode was unbound from it.
 */
package com.baidu.browser.sailor.feature.reader;

import com.baidu.browser.sailor.webkit.BdWebView;

public class ReaderUnboundRunnable implements Runnable {

    public final BdReaderFeature feature;
    public final String url;

    public ReaderUnboundRunnable(final BdReaderFeature feature, final String url) {
        this.feature = feature;
        this.url = url;
    }

    @Override
    public void run() {
        // Read before the release, so the local copy survives it.
        final BdWebView webView = feature.mWebView;
        feature.releaseWebViewReference();
        if (webView == null || webView.isDestroyed()) {
            return;
        }
        ReaderModeManager.getInstance().onReaderUnbound(webView);
    }

}
