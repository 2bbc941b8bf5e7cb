/*
 * Per-frame listener for the return-to-rest animation from CardDragHelper.animateBack. While the
 * card slides back to translation 0, it refreshes the card's alpha from its translation when
 * fading is on. It also reports each frame's X translation to the drag callback's onViewDragged,
 * together with the helper's currently captured view.
 */
package com.baidu.searchbox.ui.window.views;

import android.animation.ValueAnimator;
import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class TranslateUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public static Interceptable $ic;

    public final CardDragHelper dragHelper;

    public final boolean fadeAlpha;

    public final View view;

    public TranslateUpdateListener(CardDragHelper dragHelper, boolean fadeAlpha, View view) {
        this.dragHelper = dragHelper;
        this.fadeAlpha = fadeAlpha;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (fadeAlpha) {
            view.setAlpha(CardDragHelper.getAlphaFor(view));
        }
        // The view reported here is read from the helper at each frame rather than taken from this
        // listener's own view field.
        CardDragHelper.getCallback(dragHelper).onViewDragged(CardDragHelper.getCapturedView(dragHelper), view
                .getTranslationX());
    }
}
