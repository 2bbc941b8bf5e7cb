/*
 * Applies each frame of the enter animation to the owning fragment's views. The animated fraction
 * runs from 0 to 1 and fades in the root background while it moves the photo view from its normal
 * size and place toward the scale and translation factors that the fragment stored in
 * computeScaleAndTranslate.
 */
package com.baidu.searchbox.discovery.picture;

import android.animation.ValueAnimator;

import com.baidu.titan.runtime.Interceptable;

public class PictureAlphaScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public static Interceptable $ic;
    public final PictureFragment owner;

    public PictureAlphaScaleListener(PictureFragment pictureFragment) {
        this.owner = pictureFragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(5471, this, valueAnimator) == null) {
            float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            // The drawable alpha range is 0 to 255, so a fraction of 0.5 gives 127 after the int
            // cast.
            this.owner.mRootView.getBackground().setAlpha((int) (255.0f * floatValue));
            this.owner.photoView.setAlpha(1.0f);
            // The scale is interpolated linearly from 1 at fraction 0 to the stored factor at
            // fraction 1. For example, a factor of 5.4 at fraction 0.5 gives 1 + 4.4 * 0.5 = 3.2.
            this.owner.photoView.setScaleX((PictureFragment.getScaleFactors(this.owner)[0] - 1.0f) * floatValue + 1.0f);
            this.owner.photoView.setScaleY((PictureFragment.getScaleFactors(this.owner)[1] - 1.0f) * floatValue + 1.0f);
            // The translation grows from 0 to the full stored offset in the same step, so the
            // scale and the position arrive together.
            this.owner.photoView.setTranslationX(floatValue * PictureFragment.getTranslationFactors(this.owner)[0]);
            this.owner.photoView.setTranslationY(floatValue * PictureFragment.getTranslationFactors(this.owner)[1]);
            this.owner.mRootView.invalidate();
        }
    }
}
