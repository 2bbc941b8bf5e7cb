/*
 * Background step that parses the requested package list and builds JSON from the entries the
 * window returns. It then posts the result to the UI thread for JsResultLoadRunnable.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class PackagesParseRunnable implements Runnable {
    public static Interceptable $ic;
    public final NativeAppStatusRunnable parent;
    public final String url;

    public PackagesParseRunnable(NativeAppStatusRunnable nativeAppStatusRunnable, String url) {
        this.parent = nativeAppStatusRunnable;
        this.url = url;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8829, this) == null) {
            ArrayList enableList = this.parent.jsInterface.window.parsePackagesJSON(this.parent.packagesJson);
            // An empty parsed list yields the empty string, which the next step turns into an
            // 'error' callback.
            final String result = enableList.size() > 0 ? BdWindow.installedPackagesJson(enableList) : "";
            // The result goes back through the UI thread because the next step loads a URL into
            // the web view.
            Utility.runOnUiThread(new JsResultLoadRunnable(this, result));
        }
    }
}
