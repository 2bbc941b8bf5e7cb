/*
 * Supplies the host and URL of a light browser web view to LogContextSource. getHost reads mHost
 * through a strong reference. getUrl goes through a weak reference and returns "" once that view
 * has been collected.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.common.strings.LogContextSource;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.lang.ref.WeakReference;

public class WebViewInfoProvider extends LogContextSource {
    // Hook set by the Titan hotfix runtime
    public static Interceptable $ic;
    public final LightBrowserWebView webView;
    /**
     * This is a raw WeakReference, and getUrl casts its referent to LightBrowserWebView, so it
     * must hold one.
     */
    public final WeakReference viewRef;

    public WebViewInfoProvider(LightBrowserWebView webView, WeakReference viewRef) {
        this.webView = webView;
        this.viewRef = viewRef;
    }

    @Override
    public String getHost() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(26760, this);
            // A non-null hook result supplies the host as its objValue, cast to String.
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.webView.mHost;
    }

    @Override
    public String getUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(26761, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        LightBrowserWebView view = (LightBrowserWebView) this.viewRef.get();
        // Once the referent is cleared, an empty string is returned, never null.
        return view != null ? view.mNgWebView.getUrl() : "";
    }
}
