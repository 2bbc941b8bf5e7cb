/*
 * A Runnable that, when run, passes the HomeFeedView it was built with to the static
 * HomeFeedView.accessOnFirstDrawDispatched.
 */
package com.baidu.searchbox.home.feed.widget;

import com.baidu.titan.runtime.Interceptable;

public class HomeFeedFirstDrawTask implements Runnable {
    // Hot-patch hook installed by the Titan runtime.
    public static Interceptable $ic;
    public final HomeFeedView homeFeedView;

    public HomeFeedFirstDrawTask(HomeFeedView homeFeedView) {
        this.homeFeedView = homeFeedView;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // A non-null result from the hook means it has taken over run(), so the dispatch below is
        // skipped.
        if (interceptable != null && interceptable.invokeV(22142, this) != null) {
            return;
        }
        HomeFeedView.accessOnFirstDrawDispatched(this.homeFeedView);
    }
}
