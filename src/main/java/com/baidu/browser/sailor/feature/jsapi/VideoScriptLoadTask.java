/*
 * Runnable that turns a video event into script and loads it in a web view: the web view client
 * resolves the event code and parameter into a string, AsyncExecutor.buildScript combines it with
 * the stored template, and the result is logged and loaded as a URL. It skips work when the view
 * is null, destroyed or has no web view client, and logs and drops any exception.
 */
package com.baidu.browser.sailor.feature.jsapi;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.util.AsyncExecutor;
import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.titan.runtime.Interceptable;

public class VideoScriptLoadTask implements Runnable {
    // Titan hotfix hook; a non-null result means a patch handled the call
    public static Interceptable $ic;
    public final BdJsVideoEventFeature videoFeature;
    public final BdWebView webView;
    public final int eventCode;
    public final String eventParam;
    public final String scriptTemplate;

    public VideoScriptLoadTask(BdJsVideoEventFeature videoFeature, BdWebView webView,
                        int eventCode, String param, String template) {
        this.videoFeature = videoFeature;
        this.webView = webView;
        this.eventCode = eventCode;
        this.eventParam = param;
        this.scriptTemplate =template;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(11932, this) != null) {
            return;
        }
        if (webView != null && !webView.isDestroyed() && webView.getWebViewClient() != null) {
            try {
                String param = webView.getWebViewClient().resolveVideoEvent(eventCode, eventParam);
                // A null resolution becomes an empty string so buildScript always receives a
                // non-null parameter.
                if (param == null) {
                    param = "";
                }
                String url = AsyncExecutor.buildScript(scriptTemplate, param, "'");
                BdLog.d("VideoJs", "video script = " + url);
                webView.loadUrl(url);
            } catch (Exception e) {
                BdLog.i(e);
            }
        }
    }
}
