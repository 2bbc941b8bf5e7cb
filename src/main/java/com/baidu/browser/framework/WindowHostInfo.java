/*
 * Gives the JS logger context for a window: a fixed host label and the URL currently loaded in the
 * window's web view.
 */
package com.baidu.browser.framework;

import com.baidu.browser.explore.BdExploreView;
import com.baidu.searchbox.common.strings.JsLogger;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class WindowHostInfo extends JsLogger.LogContextSource {
    /* Interceptable: generated interceptable class header */
    public static Interceptable $ic;

    public final BdWindow bdWindow;

    public WindowHostInfo(BdWindow bdWindow) {
        this.bdWindow = bdWindow;
    }

    @Override
    public String getHost() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(8776, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // The label is constant, so every window logs under the same host.
        return "BdWindow";
    }

    @Override
    public String getUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(8777, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        BdExploreView exploreView = bdWindow.mExploreView;
        // When the window has no explore view, no URL is reported.
        if (null == exploreView) {
            return null;
        }
        // Reads the web view's own URL rather than calling BdWindow.getUrl().
        return exploreView.getWebView().getUrl();
    }
}
