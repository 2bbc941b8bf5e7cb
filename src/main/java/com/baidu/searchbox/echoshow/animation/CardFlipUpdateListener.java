/*
 * Animates the back card of a TtsCardSwitcher flip, one frame at a time. Each value from the
 * 0-to-1 animator becomes a progress value, which is inverted unless reversed is set. That
 * progress sets the rotation, scale, vertical offset and alpha of the owner's back view. The
 * owner's maximum rotation and minimum scales are read through TtsCardSwitcher's static accessors
 * on every frame, never cached.
 */
package com.baidu.searchbox.echoshow.animation;

import android.animation.ValueAnimator;

public class CardFlipUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final boolean reversed;
    public final int height;
    public final TtsCardSwitcher owner;

    public CardFlipUpdateListener(TtsCardSwitcher owner, boolean reversed, int height) {
        this.owner = owner;
        this.reversed = reversed;
        this.height = height;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator updater) {
        float originProgress = ((Float) updater.getAnimatedValue()).floatValue();

        // When reversed is true, progress runs 0 to 1 with the animator, so rotation falls from
        // maxRotationX (120) to 0. When false, progress runs 1 to 0 and the card rotates away.
        float progress = this.reversed ? originProgress : 1.0f - originProgress;
        TtsCardSwitcher.getBackView(this.owner).setRotationX((1.0f - progress)
            * TtsCardSwitcher.getMaxRotationX(this.owner));

        float intervalProgress;
        // 进度超过0.18181819后才开始缩放
        if (progress > 0.18181819f) {
            TtsCardSwitcher.getBackView(this.owner).setScaleY(TtsCardSwitcher.getMinScaleY(
                    this.owner) + (1.0f
                    - TtsCardSwitcher.getMinScaleY(this.owner)) * progress);

            TtsCardSwitcher.getBackView(this.owner).setScaleX(TtsCardSwitcher.getMinScaleX(
                    this.owner) + (1.0f
                    - TtsCardSwitcher.getMinScaleX(this.owner)) * progress);
        }

        // Fixed lift for the rotated card. With maxRotationX 120, sin(30°) = 0.5, so a height of
        // 100 and minScaleY 0.2 give an offset of 10.
        float offset = (float) this.height * (float) Math.sin(Math.toRadians((double) (
                TtsCardSwitcher.getMaxRotationX(this.owner) - 90.0f))) * TtsCardSwitcher
                .getMinScaleY(this.owner);

        if (progress <= 0.18181819f) {
            TtsCardSwitcher.getBackView(this.owner).setTranslationY(-((float) this.height) -
                    offset);
        }
        else {
            // Rescales the part of progress past the threshold to 0..1. At intervalProgress 1,
            // both terms vanish and translationY ends at 0.
            intervalProgress = (progress - 0.18181819f) / 0.8181818f;

            TtsCardSwitcher.getBackView(this.owner).setTranslationY(
                -(1.0f - intervalProgress) * offset - (float) Math.sin(Math.toRadians((
                    double) ((1.0f - intervalProgress) * TtsCardSwitcher.getMaxRotationX(this.owner))))
                        * (float) this.height);
        }

        if (progress < 0.23714286f) {
            TtsCardSwitcher.getBackView(this.owner).setAlpha(0.0f);
        }
        else {
            // Alpha stays 0 until the second threshold, then ramps and is clamped at 1. For
            // example, progress 0.43 gives (0.43 - 0.23714286) / 0.38285714 ≈ 0.504.
            intervalProgress = (progress - 0.23714286f) / 0.38285714f;
            if (intervalProgress > 1.0f) {
                intervalProgress = 1.0f;
            }
            TtsCardSwitcher.getBackView(this.owner).setAlpha(intervalProgress);
        }
    }
}
