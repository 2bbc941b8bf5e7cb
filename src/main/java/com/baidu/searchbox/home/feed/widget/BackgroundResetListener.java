/*
 * Restores the home background to full opacity when a feed search animation ends, acting as the
 * end callback that FeedSearchAnimator invokes on the shared HomeFeedView.
 */
package com.baidu.searchbox.home.feed.widget;

import com.baidu.searchbox.home.feed.util.FeedSearchAnimator;
import com.baidu.titan.runtime.Interceptable;

public class BackgroundResetListener implements FeedSearchAnimator.OnAnimationEndListener {
    public static Interceptable $ic;
    public final HomeFeedView feedView;

    public BackgroundResetListener(HomeFeedView homeFeedView) {
        this.feedView = homeFeedView;
    }

    @Override
    public void onAnimationEnd() {
        Interceptable interceptable = $ic;
        // The body runs only when the static $ic hook is unset or returns null for this call.
        if (interceptable == null || interceptable.invokeV(22228, this) == null) {
            // Alpha 1.0 is fully opaque, whatever alpha the animation left behind.
            this.feedView.getHomeBackground().setAlpha(1.0f);
        }
    }
}
