/*
 * Animation listener attached to the slide-in animation built by SlideInRunnable. Each of its
 * three callbacks only consults the static $ic hook and otherwise does nothing, so the animation
 * ends with no follow-up step from here.
 */
package com.baidu.searchbox.search.enhancement.ui;

import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

public class SlideInAnimationListener implements Animation.AnimationListener {
    public static Interceptable $ic;

    /**
     * The runnable that created this listener, passed in from SlideInRunnable.run.
     */
    public final SlideInRunnable slideIn;

    public SlideInAnimationListener(final SlideInRunnable slideIn) {
        this.slideIn = slideIn;
    }

    @Override
    public void onAnimationStart(final Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(43140, this, animation) != null) {
            return;
        }
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(43139, this, animation) != null) {
            return;
        }
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(43138, this, animation) != null) {
            return;
        }
    }

}
