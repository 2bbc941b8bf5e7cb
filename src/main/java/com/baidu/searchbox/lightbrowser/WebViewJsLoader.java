/*
 * Runnable that loads a script into the web view's underlying view as a javascript: URL.
 */
package com.baidu.searchbox.lightbrowser;

import android.util.Log;

import com.baidu.titan.runtime.Interceptable;

public class WebViewJsLoader implements Runnable {
    // Hook set by the Titan hotfix runtime
    public static Interceptable $ic;
    public final LightBrowserWebView webView;
    public final String script;

    public WebViewJsLoader(LightBrowserWebView webView, String script) {
        this.webView = webView;
        this.script = script;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26767, this) != null) {
            return;
        }
        String js = this.script;
        // The scheme is added only when it is missing, so "f()" and "javascript:f()" both load
        // "javascript:f()". script must not be null.
        if (!js.startsWith("javascript:")) {
            js = "javascript:" + js;
        }
        if (LightBrowserWebView.DEBUG) {
            Log.d("LightBrowserWebView", "webview load js:" + js);
        }
        this.webView.mNgWebView.loadUrl(js);
    }
}
