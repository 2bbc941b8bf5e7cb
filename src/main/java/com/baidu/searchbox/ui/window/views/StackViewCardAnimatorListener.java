/*
 * Listener attached by StackViewCard.animateToSlot to the card's entry animation; it holds the
 * card and the slot the card is moving into. Apart from the Interceptable hook, its only effect is
 * in onAnimationEnd, which decrements slot.target to balance the increment made when the animation
 * was started.
 */
package com.baidu.searchbox.ui.window.views;

import android.animation.Animator;

import com.baidu.titan.runtime.Interceptable;

public class StackViewCardAnimatorListener implements Animator.AnimatorListener {
    public static Interceptable $ic;
    public final StackViewCard card;
    public final WindowAnimationHolder.AnimationParams slot;

    public StackViewCardAnimatorListener(StackViewCard card, WindowAnimationHolder.AnimationParams slot) {
        this.card = card;
        this.slot = slot;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9775, this, animation) != null) {
            return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9773, this, animation) != null) {
            return;
        }
        // Pairs with slot.target.increment() in animateToSlot, bringing the counter back once this
        // animation ends.
        slot.target.decrement();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9772, this, animation) != null) {
            return;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9774, this, animation) != null) {
            return;
        }
    }
}
