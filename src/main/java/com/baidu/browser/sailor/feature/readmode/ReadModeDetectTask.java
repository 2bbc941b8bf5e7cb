/*
 * Runnable that hands a read-mode detection payload to BdReadModeFeature.onReadModeDetected,
 * together with the web view the feature held, unless that view is null or destroyed.
 */
package com.baidu.browser.sailor.feature.readmode;

import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.titan.runtime.Interceptable;

public class ReadModeDetectTask implements Runnable {
    public static Interceptable $ic;
    public final BdReadModeFeature feature;
    public final String data;

    public ReadModeDetectTask(BdReadModeFeature feature, String data) {
        this.feature = feature;
        this.data = data;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(12530, this) != null) {
            return;
        }

        // The view is captured in a local before releaseWebViewReference runs, so this task keeps
        // the view it read.
        BdWebView webView = feature.mWebView;
        feature.releaseWebViewReference();

        if (webView == null || webView.isDestroyed()) {
            return;
        }

        feature.onReadModeDetected(webView, data);
    }
}
