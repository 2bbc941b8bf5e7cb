/*
 * Runs a named JavaScript function in the wrapped window by building a javascript: URL from the
 * name and raw argument text and loading it there.
 */
package com.baidu.browser.framework;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.plugins.utils.SearchBoxPluginJavascriptInterface;
import com.baidu.titan.runtime.Interceptable;

public class BdWindowJsEvaluator implements SearchBoxPluginJavascriptInterface.JsCallback {
    public static Interceptable $ic = null;
    public final BdWindow window;

    public BdWindowJsEvaluator(BdWindow window) {
        this.window = window;
    }

    @Override
    public void callJsFunction(String funcName, String params) {
        Interceptable interceptable = $ic;
        // A non-null result from the interceptor skips the default path; with no interceptor set
        // the script is always built and loaded.
        if (interceptable == null || interceptable.invokeLL(8792, this, funcName, params) == null) {
            // No quoting is added: funcName "cb" with params "{}" yields javascript:cb({});.
            String js = "javascript:" + funcName + "(" + params + ");";
            if (BdWindow.DEBUG) {
                Log.d("BdWindow", "load js:" + js);
            }
            this.window.loadJavaScript(js);
        }
    }
}
