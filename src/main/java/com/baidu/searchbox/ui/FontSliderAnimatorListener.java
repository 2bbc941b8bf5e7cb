/*
 * Moves a font slider's thumb with a running ValueAnimator: on each animation frame it sets the
 * thumb's x position and redraws the slider so the new position shows.
 */
package com.baidu.searchbox.ui;

import android.animation.ValueAnimator;

import com.baidu.titan.runtime.Interceptable;

public class FontSliderAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public static Interceptable $ic;
    public final FontSliderBar slider;
    public final FontSliderBar.SliderThumb thumb;

    public FontSliderAnimatorListener(FontSliderBar slider, FontSliderBar.SliderThumb thumb) {
        this.slider = slider;
        this.thumb = thumb;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animation) {
        // Hotfix hook: a patch that handles the call replaces this body.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7229, this, animation) != null) {
            return;
        }
        // The animator must produce float values because the value is cast to Float; e.g. a frame
        // value of 120.5f puts the thumb at x 120.5.
        float x = ((Float) animation.getAnimatedValue()).floatValue();
        this.thumb.setX(x);
        this.slider.invalidate();
    }
}
