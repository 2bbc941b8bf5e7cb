/*
 * Per-frame update listener for the dismiss swipe started by CardDragHelper.animateSwipe. On every
 * animation frame it recomputes the card's alpha from its current translation, so the card fades
 * as it slides off the screen.
 */
package com.baidu.searchbox.ui.window.views;

import android.animation.ValueAnimator;
import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public static Interceptable $ic;


    public final CardDragHelper dragHelper;

    public final boolean fadeAlpha;

    public final View view;

    public AlphaUpdateListener(CardDragHelper dragHelper, boolean fadeAlpha, View view) {
        this.dragHelper = dragHelper;
        this.fadeAlpha = fadeAlpha;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // fadeAlpha is fixed at construction from the callback's isDraggable result; when it is
        // false, the view's alpha is not touched during the animation.
        if (fadeAlpha) {
            view.setAlpha(CardDragHelper.getAlphaFor(view));
        }
    }
}
