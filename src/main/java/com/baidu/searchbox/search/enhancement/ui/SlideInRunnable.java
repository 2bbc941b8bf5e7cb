/*
 * Runnable that shows a RecommendView's child and slides it up from one view-height below its
 * place to its resting position over 200 ms, decelerating as it arrives.
 */
package com.baidu.searchbox.search.enhancement.ui;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.baidu.titan.runtime.Interceptable;

/**
 * 从底部滑入显示子View的动画任务
 */
public class SlideInRunnable implements Runnable {
    public static Interceptable $ic;

    public final RecommendView recommendView;

    public SlideInRunnable(final RecommendView recommendView) {
        this.recommendView = recommendView;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(43136, this) != null) {
            return;
        }
        // The child is made visible before the animation starts, because an animation on a hidden
        // view would not be drawn.
        RecommendView.childViewOf(recommendView).setVisibility(View.VISIBLE);
        // The start offset equals the measured height, so with a height of 300 px the child starts
        // 300 px lower; before the view is measured the height is 0 and the child does not move.
        TranslateAnimation hideAction = new TranslateAnimation(0, 0, recommendView.getMeasuredHeight(), 0);
        hideAction.setDuration(200);
        hideAction.setInterpolator(new DecelerateInterpolator());
        hideAction.setAnimationListener(new SlideInAnimationListener(this));
        RecommendView.childViewOf(recommendView).startAnimation(hideAction);
    }

}
