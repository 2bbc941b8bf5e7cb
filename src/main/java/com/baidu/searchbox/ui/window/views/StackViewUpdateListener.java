/*
 * Animator update listener that calls StackView.refreshLayout on every frame of the animation it
 * is attached to. It ignores the animated value, so the stack is laid out again for as long as
 * that animation runs.
 */
package com.baidu.searchbox.ui.window.views;

import android.animation.ValueAnimator;

import com.baidu.titan.runtime.Interceptable;

public class StackViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static Interceptable $ic;
    public final StackView stackView;

    public StackViewUpdateListener(StackView stackView) {
        this.stackView = stackView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9764, this, animation) != null) {
            return;
        }
        stackView.refreshLayout();
    }
}
