/*
 * Bridges the end of a feed search animation back to the search box: when the animation finishes,
 * it starts the search on the layout held by the touch listener it was built with.
 */
package com.baidu.searchbox.ui;

import com.baidu.searchbox.home.feed.util.FeedSearchAnimator;
import com.baidu.titan.runtime.Interceptable;

public class SearchBoxStartSearchCallback implements FeedSearchAnimator.OnAnimationEndListener {
    public static Interceptable $ic;
    public final SimpleFloatSearchBoxTouchListener touchListener;
    public SearchBoxStartSearchCallback(SimpleFloatSearchBoxTouchListener touchListener) {
        this.touchListener = touchListener;
    }
    @Override
    public void onAnimationEnd() {
        Interceptable interceptable = $ic;
        // A non-null result from the installed $ic hook replaces this handler, so startSearch is
        // skipped.
        if (interceptable != null && interceptable.invokeV(7379, this) != null) {
            return;
        }
        touchListener.layout.startSearch();
    }
}
