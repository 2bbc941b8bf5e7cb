/*
 * Completes a dismiss swipe. When the off-screen translation animation from
 * CardDragHelper.animateSwipe ends, it hands the card to the drag callback's onDragReleased and
 * then resets the card to full opacity if that animation had been fading it.
 */
package com.baidu.searchbox.ui.window.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class DismissAnimatorListener extends AnimatorListenerAdapter {
    public static Interceptable $ic;

    public final CardDragHelper dragHelper;

    public final View view;

    public final boolean fadeAlpha;

    public DismissAnimatorListener(CardDragHelper dragHelper, View view, boolean fadeAlpha) {
        this.dragHelper = dragHelper;
        this.view = view;
        this.fadeAlpha = fadeAlpha;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CardDragHelper.getCallback(dragHelper).onDragReleased(view);
        if (fadeAlpha) {
            view.setAlpha(1);
        }
    }
}
