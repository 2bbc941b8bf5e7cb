/*
 * Runnable that asks the LightBrowserCacheManager singleton to prepare a view, using the home feed
 * view's context.
 */
package com.baidu.searchbox.home.feed.widget;

import com.baidu.searchbox.lightbrowser.LightBrowserCacheManager;
import com.baidu.titan.runtime.Interceptable;

public class HomeFeedLightBrowserTask implements Runnable {
    // Hot-patch hook installed by the Titan runtime.
    public static Interceptable $ic;
    public final HomeFeedView homeFeedView;

    public HomeFeedLightBrowserTask(HomeFeedView homeFeedView) {
        this.homeFeedView = homeFeedView;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // When the interceptor returns a non-null result, the preparation is skipped entirely.
        if (interceptable != null && interceptable.invokeV(22144, this) != null) {
            return;
        }
        LightBrowserCacheManager.getInstance().prepareView(this.homeFeedView.getContext());
    }
}
