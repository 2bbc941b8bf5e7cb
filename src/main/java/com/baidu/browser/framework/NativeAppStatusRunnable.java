/*
 * Starts the native-app status query from the JavaScript interface. It checks the window's explore
 * view and the callback name, then parses the package list in a background task. It holds the
 * callback name and raw package JSON, which PackagesParseRunnable and JsResultLoadRunnable read
 * later.
 */
package com.baidu.browser.framework;

import android.text.TextUtils;

import com.baidu.searchbox.browser.WebViewUrlCheck;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.titan.runtime.Interceptable;

public class NativeAppStatusRunnable implements Runnable {
    public static Interceptable $ic;
    public final String callbackName;
    public final String packagesJson;
    public final BdWindow.JavaScriptInterface jsInterface;

    public NativeAppStatusRunnable(BdWindow.JavaScriptInterface jsInterface, String jsPath, String packagesJson) {
        this.jsInterface = jsInterface;
        this.callbackName = jsPath;
        this.packagesJson = packagesJson;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8827, this) == null) {
            // An invalid explore view or an empty callback name ends the query without any reply
            // to the page.
            if (WebViewUrlCheck.isExploreViewValid(this.jsInterface.window.mExploreView) && !TextUtils.isEmpty(this.callbackName)) {
                // The page URL is captured now, so the result can later be matched against the
                // page still being shown.
                TaskExecutor.execute(new PackagesParseRunnable(this, this.jsInterface.window.mExploreView.getWebView().getUrl()), "BdWindowGetNativeAppStatus");
            }
        }
    }
}
