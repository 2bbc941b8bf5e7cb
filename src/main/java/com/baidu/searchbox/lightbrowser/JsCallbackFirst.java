/*
 * Lets a plugin JavaScript callback call into the light browser web view. It builds a javascript:
 * URL that calls the named function and loads that URL.
 */
package com.baidu.searchbox.lightbrowser;

import android.util.Log;

import com.baidu.searchbox.plugins.utils.SearchBoxPluginJavascriptInterface;
import com.baidu.titan.runtime.Interceptable;

public class JsCallbackFirst implements SearchBoxPluginJavascriptInterface.JsCallback {
    // Hook set by the Titan hotfix runtime
    public static Interceptable $ic;
    public final LightBrowserWebView webView;

    public JsCallbackFirst(LightBrowserWebView lightBrowserWebView) {
        this.webView = lightBrowserWebView;
    }

    @Override
    public void callJsFunction(String function, String params) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(26763, this, function, params) != null) {
            return;
        }
        // params is inserted verbatim, so it must already be valid argument text; for example,
        // function "cb" with params "1,'a'" gives "javascript:cb(1,'a');".
        String script = "javascript:" + function + "(" + params + ");";
        if (LightBrowserWebView.DEBUG) {
            Log.d("LightBrowserWebView", "load js:" + script);
        }
        this.webView.loadJavaScript(script);
    }
}
