/*
 * Turns the four Animator lifecycle callbacks into JS events for one AnimatedView. Each event
 * sends the type start, end, cancel or repeat, together with the animation id from the config the
 * listener was built with. AnimatedView.animate creates one listener for each AnimatorSet it
 * starts, and every callback first defers to the static $ic interceptor.
 */
package com.baidu.searchbox.reactnative.views.animation;

import android.animation.Animator;

import com.baidu.searchbox.reactnative.views.animation2.AnimationConfig;
import com.baidu.titan.runtime.Interceptable;

/**
 * 动画监听
 */
public class AnimationListener implements Animator.AnimatorListener {
    public static Interceptable $ic;

    public final AnimatedView view;
    /**
     * Only its animation id is read, once per callback, so every event from one set carries the
     * same id.
     */
    public final AnimationConfig model;

    public AnimationListener(AnimatedView view, AnimationConfig model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41312, this, animation) != null) {
            return;
        }
        AnimatedView.dispatchAnimationEvent(view, model.getAnimationId(), "start");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41310, this, animation) != null) {
            return;
        }
        // A cancelled set also reaches this callback after onAnimationCancel, so JS sees "end"
        // after a cancel as well as after a normal finish.
        AnimatedView.dispatchAnimationEvent(view, model.getAnimationId(), "end");
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41309, this, animation) != null) {
            return;
        }
        AnimatedView.dispatchAnimationEvent(view, model.getAnimationId(), "cancel");
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41311, this, animation) != null) {
            return;
        }
        AnimatedView.dispatchAnimationEvent(view, model.getAnimationId(), "repeat");
    }
}
