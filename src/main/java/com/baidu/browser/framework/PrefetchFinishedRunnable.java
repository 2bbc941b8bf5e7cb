/*
 * Marks a prefetched page as finished by calling the window's page-finished handler with its web
 * view, the URL and the flag true.
 */
package com.baidu.browser.framework;

import com.baidu.titan.runtime.Interceptable;

public class PrefetchFinishedRunnable implements Runnable {
    public static Interceptable $ic;
    public final BdWindow.PrefetchInterface prefetchInterface;
    public final String url;

    public PrefetchFinishedRunnable(BdWindow.PrefetchInterface prefetchInterface, String url) {
        this.prefetchInterface = prefetchInterface;
        this.url = url;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8837, this) == null) {
            if (this.prefetchInterface.window.mExploreView != null) {
                // Does nothing when the explore view is null, since there is no web view to pass.
                this.prefetchInterface.window.doPageFinished(this.prefetchInterface.window.mExploreView.getWebView(), this.url, true);
            }
        }
    }
}
