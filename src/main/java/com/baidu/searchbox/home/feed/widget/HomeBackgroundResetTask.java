/*
 * Runs when a feed search animation ends and sets the home feed view's background back to full
 * opacity.
 */
package com.baidu.searchbox.home.feed.widget;

import com.baidu.searchbox.home.feed.util.FeedSearchAnimator;
import com.baidu.titan.runtime.Interceptable;

public class HomeBackgroundResetTask implements FeedSearchAnimator.OnAnimationEndListener {
    // Hot-patch hook installed by the Titan runtime.
    public static Interceptable $ic;
    public final HomeFeedView homeFeedView;

    public HomeBackgroundResetTask(HomeFeedView homeFeedView) {
        this.homeFeedView = homeFeedView;
    }

    @Override
    public void onAnimationEnd() {
        Interceptable interceptable = $ic;
        // A non-null result from the interceptor replaces the whole reset.
        if (interceptable != null && interceptable.invokeV(22148, this) != null) {
            return;
        }
        this.homeFeedView.getHomeBackground().setAlpha(1.0f);
    }
}
