/*
 * Routes two page callbacks to the fragment: report data goes to setPageReportData, and a landing
 * dislike reason goes to showLandingDislike. Each call first offers the static hook a chance to
 * take it over, keyed by its own number, and skips forwarding when the hook returns non-null.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.browser.UtilsJavaScriptInterface;
import com.baidu.titan.runtime.Interceptable;

public class PageReportListener implements UtilsJavaScriptInterface.PageDataListener {
    public static Interceptable $ic;
    public final LightBrowserFragment fragment;

    public PageReportListener(LightBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.baidu.searchbox.browser.UtilsJavaScriptInterface.PageDataListener
    public void onPageReport(String data) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(22888, this, data) == null) {
            // The data string is passed on exactly as received.
            this.fragment.setPageReportData(data);
        }
    }

    @Override // com.baidu.searchbox.browser.UtilsJavaScriptInterface.PageDataListener
    public void onLandingDislike(String reason) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(22889, this, reason) == null) {
            // The reason string is handed over unchanged.
            this.fragment.showLandingDislike(reason);
        }
    }
}
