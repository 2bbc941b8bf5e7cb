/*
 * Update listener that StackViewCard shares across its progress animators; on each frame it copies
 * the animated value into the card through setTaskProgress. The cast to Float requires a float
 * animator such as ObjectAnimator.ofFloat.
 */
package com.baidu.searchbox.ui.window.views;

import android.animation.ValueAnimator;

import com.baidu.titan.runtime.Interceptable;

public class StackViewCardProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public static Interceptable $ic;
    public final StackViewCard card;

    public StackViewCardProgressListener(StackViewCard card) {
        this.card = card;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9770, this, animation) != null) {
            return;
        }
        card.setTaskProgress((Float) animation.getAnimatedValue());
    }
}
