/*
 * Calls a named page callback by loading a javascript: URL through the interface. The callback
 * name and params are joined as plain text, so params must already be valid JavaScript; for name
 * cb and params {"a":1} the script is javascript:cb({"a":1});.
 */
package com.baidu.searchbox.browser;

import com.baidu.titan.runtime.Interceptable;

public class LoadJavaScriptTask implements Runnable {
    /** Runtime interception hook. */
    public static Interceptable $ic;
    public final UtilsJavaScriptInterface jsInterface;
    public final String callbackName;
    public final String params;

    public LoadJavaScriptTask(UtilsJavaScriptInterface utilsJavaScriptInterface, String callbackName, String params) {
        this.jsInterface = utilsJavaScriptInterface;
        this.callbackName = callbackName;
        this.params = params;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(41739, this) == null) {
            this.jsInterface.loadJavaScript("javascript:" + this.callbackName + "(" + this.params + ");");
        }
    }
}
