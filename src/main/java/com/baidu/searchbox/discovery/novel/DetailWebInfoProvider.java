/*
 * Supplies log context for the JavaScript logger on the detail activity: a fixed host label that
 * identifies the activity, and the URL currently loaded in its browser view.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.common.strings.JsLogger;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class DetailWebInfoProvider extends JsLogger.LogContextSource {
    // Titan hot-fix interceptor
    public static Interceptable $ic;
    public final DiscoveryNovelDetailActivity activity;

    public DetailWebInfoProvider(DiscoveryNovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.searchbox.common.strings.JsLogger.LogContextSource
    public String getHost() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48180, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // A fixed label, not a network host; it names the activity in log output.
        return "DiscoveryNovelDetailActivity";
    }

    @Override // com.baidu.searchbox.common.strings.JsLogger.LogContextSource
    public String getUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48181, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Goes from the browser view to the light web view to the inner web view. The browser view
        // must exist when this is called, because only the innermost web view is null-checked.
        BdSailorWebView sailorWebView = DiscoveryNovelDetailActivity.getBrowserView(this.activity).getLightBrowserWebView().getWebView();
        if (sailorWebView != null) {
            return sailorWebView.getUrl();
        }
        // Returns a null URL when the inner web view is absent.
        return null;
    }
}
