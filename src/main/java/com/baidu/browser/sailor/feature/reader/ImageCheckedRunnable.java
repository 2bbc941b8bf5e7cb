/*
 * Defers an image-checked notification to the reader feature, passing on the image URL only while
 * the feature's web view still exists and is not destroyed.
 */
package com.baidu.browser.sailor.feature.reader;

import com.baidu.browser.sailor.webkit.BdWebView;

public class ImageCheckedRunnable implements Runnable {

    public final BdReaderFeature feature;
    public final String imageUrl;

    public ImageCheckedRunnable(final BdReaderFeature feature, final String imageUrl) {
        this.feature = feature;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        final BdWebView webView = feature.mWebView;
        // The feature's reference is released before the liveness check, so it is cleared even
        // when the callback is skipped.
        feature.releaseWebViewReference();
        if (webView == null || webView.isDestroyed()) {
            return;
        }
        feature.onReaderImgChecked(webView, imageUrl);
    }

}
