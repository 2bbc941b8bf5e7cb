/*
 * Runnable that invokes a named no-argument JavaScript function in the second novel page's web
 * view, and skips the call when getWebViewOf returns null.
 */
package com.baidu.searchbox.discovery.novel;

import android.os.Build;

import com.baidu.browser.sailor.util.BdZeusUtil;
import com.baidu.titan.runtime.Interceptable;

public class SecondJsCallRunnable implements Runnable {
    // Titan hot-fix interceptor
    public static Interceptable $ic;
    public final DiscoveryNovelSecondActivity activity;
    public final String jsFunctionName;

    public SecondJsCallRunnable(DiscoveryNovelSecondActivity activity, String jsFunctionName) {
        this.activity = activity;
        this.jsFunctionName = jsFunctionName;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48196, this) != null) {
            return;
        }
        if (DiscoveryNovelSecondActivity.getWebViewOf(this.activity) != null) {
            // A name such as init becomes javascript:init(); so the function runs with no
            // arguments.
            String url = "javascript:" + this.jsFunctionName + "();";
            // loadUrl is used only when BdZeusUtil reports WebKit not loaded and the SDK is below
            // KitKat. Otherwise evaluateJavascript runs the call with a null result callback, so
            // any return value is dropped.
            if (!BdZeusUtil.isWebkitLoaded() && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                DiscoveryNovelSecondActivity.getWebViewOf(this.activity).loadUrl(url);
            } else {
                DiscoveryNovelSecondActivity.getWebViewOf(this.activity).getWebView().evaluateJavascript(url, null);
            }
        }
    }
}
