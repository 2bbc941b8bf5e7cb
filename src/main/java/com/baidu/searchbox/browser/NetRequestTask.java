/*
 * Forwards a page's network request through ServerForwarder, and the reply goes to the supplied
 * ResponseCallback. The request is tried only after the WebView passes the isTrustedWebView or
 * isTrustedUrl check. If the check fails, nothing is sent and the page gets no reply.
 */
package com.baidu.searchbox.browser;

import com.baidu.searchbox.http.callback.ResponseCallback;
import com.baidu.titan.runtime.Interceptable;

/**
 * js网络请求的任务执行
 */
public class NetRequestTask implements Runnable {
    /** Runtime interception hook. */
    public static Interceptable $ic;
    public final UtilsJavaScriptInterface jsInterface;
    public final String url;
    public final String params;
    public final ResponseCallback responseCallback;
    public final String callbackName;

    public NetRequestTask(UtilsJavaScriptInterface utilsJavaScriptInterface, String url, String params, ResponseCallback responseCallback, String callbackName) {
        this.jsInterface = utilsJavaScriptInterface;
        this.url = url;
        this.params = params;
        this.responseCallback = responseCallback;
        this.callbackName = callbackName;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(41735, this) == null) {
            // The && chain calls forwardTo last, so it runs only after the check succeeds; if
            // forwardTo returns false, the failure reply goes to callbackName.
            if (this.jsInterface.mWebView != null && (WebViewUrlCheck.isTrustedWebView(this.jsInterface.mWebView) || WebViewUrlCheck.isTrustedUrl(this.jsInterface.mWebView.getUrl())) && !ServerForwarder.getInstance().forwardTo(this.url, this.params, this.responseCallback)) {
                this.jsInterface.returnFailNetConnection(this.callbackName);
            }
        }
    }
}
