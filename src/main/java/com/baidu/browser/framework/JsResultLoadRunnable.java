/*
 * Final step of the native-app status query: on the UI thread it delivers the installed-package
 * result to the page's JavaScript callback. It reaches the callback name and window through
 * PackagesParseRunnable and its parent NativeAppStatusRunnable. It acts only if the web view still
 * shows the URL recorded when parsing began.
 */
package com.baidu.browser.framework;

import android.text.TextUtils;

import com.baidu.titan.runtime.Interceptable;

public class JsResultLoadRunnable implements Runnable {
    public static Interceptable $ic;
    public final PackagesParseRunnable parent;
    public final String result;

    public JsResultLoadRunnable(PackagesParseRunnable packagesParseRunnable, String result) {
        this.parent = packagesParseRunnable;
        this.result = result;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8831, this) == null) {
            // Delivery is skipped when the explore view is gone, the recorded URL is empty, or the
            // page has moved elsewhere, so a result is never loaded into a different page.
            if (!(this.parent.parent.jsInterface.window.mExploreView == null || TextUtils.isEmpty(this.parent.url) || !this.parent.url.equals(this.parent.parent.jsInterface.window.mExploreView.getWebView().getUrl()))) {
                // An empty result, which PackagesParseRunnable produces when the parsed list is
                // empty, is reported to the callback as the string 'error'.
                if (!TextUtils.isEmpty(this.result)) {
                    // The callback name may already carry the scheme: "cb" with result [x] becomes
                    // javascript:cb([x]), while "javascript:cb" is used as given.
                    if (this.parent.parent.callbackName.startsWith("javascript:")) {
                        this.parent.parent.jsInterface.window.mExploreView.getWebView().loadUrl(this.parent.parent.callbackName + "(" + this.result + ")");
                    } else {
                        this.parent.parent.jsInterface.window.mExploreView.getWebView().loadUrl("javascript:" + this.parent.parent.callbackName + "(" + this.result + ")");
                    }
                } else if (this.parent.parent.callbackName.startsWith("javascript:")) {
                    this.parent.parent.jsInterface.window.mExploreView.getWebView().loadUrl(this.parent.parent.callbackName + "('error')");
                } else {
                    this.parent.parent.jsInterface.window.mExploreView.getWebView().loadUrl("javascript:" + this.parent.parent.callbackName + "('error')");
                }
            }
        }
    }
}
