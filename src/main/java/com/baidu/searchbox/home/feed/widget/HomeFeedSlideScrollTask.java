/*
 * Delayed step posted by HomeFeedSlideEventHandler.
 */
package com.baidu.searchbox.home.feed.widget;

import com.baidu.titan.runtime.Interceptable;

public class HomeFeedSlideScrollTask implements Runnable {
    // Hot-patch hook installed by the Titan runtime.
    public static Interceptable $ic;
    public final HomeFeedSlideEventHandler owner;

    public HomeFeedSlideScrollTask(HomeFeedSlideEventHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(22188, this) != null) {
            return;
        }
        // The scroll range is read when the task runs, not when it was posted, so any change
        // during the delay is picked up.
        this.owner.homeFeedView.homeScrollView.scrollTo(0, this.owner.homeFeedView.homeScrollView.getScrollRange());
    }
}
