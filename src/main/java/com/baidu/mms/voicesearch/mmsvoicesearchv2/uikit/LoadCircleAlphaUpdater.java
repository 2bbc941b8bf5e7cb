/*
 * Animator update listener that fades a LoadCircleView: each frame it stores the animated float as
 * the view's fraction, derives both paint alphas from it and then requests a redraw.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import android.animation.ValueAnimator;

import com.baidu.titan.runtime.Interceptable;

public class LoadCircleAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public static Interceptable $ic;
    public final LoadCircleView loadCircleView;

    public LoadCircleAlphaUpdater(LoadCircleView loadCircleView) {
        this.loadCircleView = loadCircleView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(28950, this, valueAnimator) == null) {
            LoadCircleView.setAnimFraction(this.loadCircleView, ((Float) valueAnimator.getAnimatedValue()).floatValue());
            // Alpha is fraction times 255, truncated to int, so fraction 0.5 gives 127; the
            // animated value must be a Float or the cast throws.
            LoadCircleView.getInnerPaint(this.loadCircleView).setAlpha((int) (LoadCircleView.getAnimFraction(this.loadCircleView) * 255.0f));
            // The outer alpha is also scaled by the speed factor, so factor 0.4 and fraction 0.5
            // give (int) 51.0 = 51.
            LoadCircleView.getOuterPaint(this.loadCircleView).setAlpha((int) (LoadCircleView.getSpeedFactor(this.loadCircleView) * 255.0f * LoadCircleView.getAnimFraction(this.loadCircleView)));
            this.loadCircleView.invalidate();
        }
    }
}
