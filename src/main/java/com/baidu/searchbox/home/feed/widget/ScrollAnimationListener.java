/*
 * Drives HomeScrollView from a ValueAnimator: on each frame it reads the animated Integer as a
 * vertical offset, marks the scroll state as 2 and scrolls to x 0 at that offset.
 */
package com.baidu.searchbox.home.feed.widget;

import android.animation.ValueAnimator;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.Interceptable;

public class ScrollAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public static Interceptable $ic;
    public final HomeFeedView feedView;

    public ScrollAnimationListener(HomeFeedView homeFeedView) {
        this.feedView = homeFeedView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(22232, this, valueAnimator) == null) {
            // The animator must produce Integer values, as ValueAnimator.ofInt does; a Float would
            // throw ClassCastException here.
            int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
            // Logs once per frame, and only when GLOBAL_DEBUG is set.
            if (AppContextHolder.GLOBAL_DEBUG) {
                Log.d("HomeFeedView", "scrollY = ".concat(String.valueOf(intValue)));
            }
            this.feedView.homeScrollView.setScrollState(2);
            this.feedView.homeScrollView.scrollTo(0, intValue);
        }
    }
}
