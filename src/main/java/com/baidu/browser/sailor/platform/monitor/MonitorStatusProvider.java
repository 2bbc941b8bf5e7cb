/*
 * Reports, for a given web view, the page count held by the engine's monitor for that view.
 */
package com.baidu.browser.sailor.platform.monitor;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class MonitorStatusProvider implements ExtraDelegate {
    public static Interceptable $ic;

    public final BdSailorMonitorEngine engine;

    public MonitorStatusProvider(BdSailorMonitorEngine engine) {
        this.engine = engine;
    }

    @Override
    public int getStatus(BdSailorWebView webView) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(13738, this, webView);
            if (result != null) {
                return result.intValue;
            }
        }
        // Stays 0 when the view is null or the engine has no monitor for it, so callers cannot
        // tell those cases from a monitor with zero pages.
        int status = 0;
        if (webView != null) {
            PageMonitor monitor = engine.getMonitor(webView);
            if (monitor != null) {
                status = monitor.getPageCount();
            }
        }
        return status;
    }
}
