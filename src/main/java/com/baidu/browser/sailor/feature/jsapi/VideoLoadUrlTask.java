/*
 * Runnable that loads a URL into a given web view on whichever thread runs it, doing nothing when
 * the view is null or already destroyed, so a late-running task never touches a torn-down view.
 */
package com.baidu.browser.sailor.feature.jsapi;

import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.titan.runtime.Interceptable;

public class VideoLoadUrlTask implements Runnable {
    // Titan hotfix hook; a non-null result means a patch handled the call
    public static Interceptable $ic;
    public final BdJsVideoEventFeature videoFeature;
    public final BdWebView webView;
    public final String url;

    public VideoLoadUrlTask(BdJsVideoEventFeature videoFeature, BdWebView webView, String url) {
        this.videoFeature = videoFeature;
        this.webView = webView;
        this.url = url;
    }
    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(11934, this) != null) {
            return;
        }
        if (webView != null && !webView.isDestroyed()) {
            // The URL is handed to loadUrl as given, with no null or format check here.
            webView.loadUrl(url);
        }
    }
}
