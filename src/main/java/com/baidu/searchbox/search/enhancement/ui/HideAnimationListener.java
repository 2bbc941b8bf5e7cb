/*
 * Animation listener that hides a RecommendView when its animation finishes; the start and repeat
 * callbacks only check the hook, so the only visible effect is the view going GONE at the end.
 */
package com.baidu.searchbox.search.enhancement.ui;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

/**
 * 作为hide动画的监听
 */
public class HideAnimationListener implements Animation.AnimationListener {
    /**
     * Static Interceptable hook checked first in each callback; when it is set and its call
     * returns non-null, the callback returns without running its own body.
     */
    public static Interceptable $ic;

    public final RecommendView recommendView;

    public HideAnimationListener(final RecommendView recommendView) {
        this.recommendView = recommendView;
    }

    @Override
    public void onAnimationStart(final Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(43144, this, animation) != null) {
            return;
        }
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(43143, this, animation) != null) {
            return;
        }
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(43142, this, animation) != null) {
            return;
        }
        // GONE rather than INVISIBLE, so the view no longer takes layout space after the hide
        // animation.
        recommendView.setVisibility(View.GONE);
    }

}
