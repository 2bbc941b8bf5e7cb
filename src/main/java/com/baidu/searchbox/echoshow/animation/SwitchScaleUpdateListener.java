/*
 * Drives one switch animator frame. It scales the card background vertically toward targetScaleY
 * and cross-fades the current and new cards, splitting the run at midFraction.
 */
package com.baidu.searchbox.echoshow.animation;

import android.animation.ValueAnimator;

public class SwitchScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final float midFraction;
    public final float targetScaleY;
    public final TtsCardSwitcher switcher;

    public SwitchScaleUpdateListener(TtsCardSwitcher switcher, float midFraction, float targetScaleY) {
        this.switcher = switcher;
        this.midFraction = midFraction;
        this.targetScaleY = targetScaleY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animated value is cast to float, so the animator must produce Float values.
        float fraction = (float) animator.getAnimatedValue();
        float y = TtsCardSwitcher.computeProgress(switcher, fraction, 0.0f, midFraction);
        // scaleY = 1 + (targetScaleY - 1) * y, so y of 0 gives 1.0 and y of 1 gives targetScaleY.
        // For example, with a target of 0.9 and y of 0.5, scaleY is 0.95.
        TtsCardSwitcher.getCardBackground(switcher).setScaleY(1.0f + ((targetScaleY - 1.0f) * y));
        // the current card fades out over 0..mid, the new card fades in over mid..1
        TtsCardSwitcher.getCurrentCardView(switcher).setAlpha(1.0f - y);
        TtsCardSwitcher.getNewCardView(switcher).setAlpha(TtsCardSwitcher
                .computeProgress(switcher, fraction, midFraction, 1.0f));
    }
}
