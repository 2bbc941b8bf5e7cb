/*
 * Runnable that forwards its raw data string, unparsed, with the feature's web view to
 * onReadModeTagException, unless that view is null or destroyed.
 */
package com.baidu.browser.sailor.feature.readmode;

import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.titan.runtime.Interceptable;

public class ReadModeTagExceptionTask implements Runnable {
    public static Interceptable $ic;
    public final BdReadModeFeature feature;
    public final String data;

    public ReadModeTagExceptionTask(BdReadModeFeature feature, String data) {
        this.feature = feature;
        this.data = data;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(12534, this) != null) {
            return;
        }

        // Read before releaseWebViewReference runs, so this task still holds the view it passes
        // on.
        BdWebView webView = feature.mWebView;
        feature.releaseWebViewReference();

        if (webView == null || webView.isDestroyed()) {
            return;
        }

        feature.onReadModeTagException(webView, data);
    }
}
