/*
 * Bridges plugin JavaScript callbacks to a window by turning a function name and its argument text
 * into a javascript: URL that the window loads.
 */
package com.baidu.browser.framework;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.plugins.utils.SearchBoxPluginJavascriptInterface;
import com.baidu.titan.runtime.Interceptable;

public class BdWindowJsCaller implements SearchBoxPluginJavascriptInterface.JsCallback {
    public static Interceptable $ic = null;
    public final BdWindow window;

    public BdWindowJsCaller(BdWindow window) {
        this.window = window;
    }

    @Override
    public void callJsFunction(String funcName, String params) {
        Interceptable interceptable = $ic;
        // If the static interceptor is set and returns non-null, it replaces the whole default
        // body; otherwise the script is built and loaded.
        if (interceptable == null || interceptable.invokeLL(8790, this, funcName, params) == null) {
            // params is pasted in unchanged, so it must already be valid argument text: "f" with
            // "1,'a'" gives javascript:f(1,'a');.
            String js = "javascript:" + funcName + "(" + params + ");";
            if (BdWindow.DEBUG) {
                Log.d("BdWindow", "load js:" + js);
            }
            this.window.loadJavaScript(js);
        }
    }
}
