/*
 * Same bridge as the first callback: turns a function name and parameter text into a javascript:
 * call and loads it into the web view.
 */
package com.baidu.searchbox.lightbrowser;

import android.util.Log;

import com.baidu.searchbox.plugins.utils.SearchBoxPluginJavascriptInterface;
import com.baidu.titan.runtime.Interceptable;

public class JsCallbackSecond implements SearchBoxPluginJavascriptInterface.JsCallback {
    // Hook set by the Titan hotfix runtime
    public static Interceptable $ic;
    public final LightBrowserWebView webView;

    public JsCallbackSecond(LightBrowserWebView lightBrowserWebView) {
        this.webView = lightBrowserWebView;
    }

    @Override
    public void callJsFunction(String function, String params) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(26765, this, function, params) != null) {
            return;
        }
        // No escaping is done; for example, function "f" with an empty params string yields
        // "javascript:f();", a call with no arguments.
        String script = "javascript:" + function + "(" + params + ");";
        if (LightBrowserWebView.DEBUG) {
            Log.d("LightBrowserWebView", "load js:" + script);
        }
        this.webView.loadJavaScript(script);
    }
}
