/*
 * Runnable that asks the PRELOADNEXT feature to preload a URL for the web view held by a preload
 * bridge. It proceeds only when that view is alive, its history is a MultiWebViewControl that has
 * not been released, and the feature is registered and enabled; otherwise it returns quietly,
 * logging only when the history has the wrong type.
 */
package com.baidu.browser.sailor.feature.jsapi;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.feature.webviewcallback.WebViewCallback;
import com.baidu.browser.sailor.platform.action.MultiWebViewControl;
import com.baidu.browser.sailor.platform.featurecenter.SailorFeature;
import com.baidu.browser.sailor.platform.BdSailorPlatform;
import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.browser.sailor.webkit.WebHistory;
import com.baidu.titan.runtime.Interceptable;

public class PreloadNextTask implements Runnable {
    // Titan hotfix hook; a non-null result means a patch handled the call
    public static Interceptable $ic;
    public final BdJsPreloadBridge bridge;
    public final String url;

    public PreloadNextTask(BdJsPreloadBridge bridge, String url) {
        this.bridge = bridge;
        this.url = url;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(11922, this) != null) {
            return;
        }
        // The view is copied into a local before the bridge drops its reference, so the task keeps
        // it for the checks below; the release happens on every path, including each early return.
        final BdWebView webView = bridge.mWebView;
        bridge.releaseWebViewReference();
        if (webView == null || webView.isDestroyed()) {
            return;
        }
        WebHistory history = webView.getViewDelegate().getHistory();
        if (history instanceof MultiWebViewControl) {
            MultiWebViewControl control = (MultiWebViewControl) history;
            if (control == null || control.isReleased()) {
                return;
            }
            SailorFeature fe = BdSailorPlatform.getFeatureCenter().getFeatureByName("PRELOADNEXT");
            if (fe != null && fe.isEnable()) {
                WebViewCallback feature = (WebViewCallback) fe;
                if (feature != null) {
                    feature.preloadNext(control, webView, this.url);
                }
            }
        } else {
            BdLog.e("jsapi", "control is not BdMultiWebViewControl");
        }
    }
}
