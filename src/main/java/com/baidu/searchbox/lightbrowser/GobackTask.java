/*
 * Runnable run for the web view's go-back JS interface: it steps back in web history when possible
 * and otherwise finishes the hosting activity.
 */
package com.baidu.searchbox.lightbrowser;

import android.app.Activity;

import com.baidu.titan.runtime.Interceptable;

public class GobackTask implements Runnable {
    public static Interceptable $ic;
    public final LightBrowserWebView.GobackJSInterface jsInterface;

    public GobackTask(LightBrowserWebView.GobackJSInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(26780, this) == null) {
            if (this.jsInterface.webView.mNgWebView.canGoBack()) {
                this.jsInterface.webView.goBack();
                return;
            }
            // mContext must be an Activity or null for this cast to succeed; with null, nothing is
            // finished.
            Activity activity = (Activity) this.jsInterface.webView.mContext;
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
