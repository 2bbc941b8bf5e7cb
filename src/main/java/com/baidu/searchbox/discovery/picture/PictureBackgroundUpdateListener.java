/*
 * On each animator frame, maps the animated fraction onto the fragment's background alpha and the
 * photo view's scale and translation, moving from the identity transform at 0 to the fragment's
 * scale and translation factors at 1.
 */
package com.baidu.searchbox.discovery.picture;

import android.animation.ValueAnimator;

import com.baidu.titan.runtime.Interceptable;

public class PictureBackgroundUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static Interceptable $ic;
    public final PictureFragment fragment;

    public PictureBackgroundUpdateListener(PictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(5478, this, animation) != null) {
            return;
        }
        float value = ((Float) animation.getAnimatedValue()).floatValue();
        // Example: value 0.5 gives alpha (int)(127.5) = 127.
        this.fragment.mRootView.getBackground().setAlpha((int) (255.0f * value));
        this.fragment.photoView.setAlpha(1.0f);
        // Scale runs linearly from 1 to the factor: with factor 0.4 and value 0.5, scale is (0.4 -
        // 1) * 0.5 + 1 = 0.7.
        this.fragment.photoView.setScaleX(((PictureFragment.getScaleFactors(this.fragment)[0] - 1.0f) * value) + 1.0f);
        this.fragment.photoView.setScaleY(((PictureFragment.getScaleFactors(this.fragment)[1] - 1.0f) * value) + 1.0f);
        this.fragment.photoView.setTranslationX(PictureFragment.getTranslationFactors(this.fragment)[0] * value);
        this.fragment.photoView.setTranslationY(PictureFragment.getTranslationFactors(this.fragment)[1] * value);
        this.fragment.mRootView.invalidate();
    }
}
