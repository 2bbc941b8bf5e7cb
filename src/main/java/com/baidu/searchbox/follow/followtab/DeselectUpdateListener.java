/*
 * Per-frame update for the deselect animation. It maps the animated fraction 0..1 onto the row's
 * icons, title scale and shade offset, taking the row from getView's selected look to its
 * unselected look. Each value runs the reverse of SelectUpdateListener, so both reach the same end
 * states.
 */
package com.baidu.searchbox.follow.followtab;

import android.animation.ValueAnimator;

import com.baidu.titan.runtime.Interceptable;

public class DeselectUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static Interceptable $ic;
    public final ItemClickListener clickListener;

    public DeselectUpdateListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17471, this, valueAnimator) == null) {
            // The fraction runs from 0 to 1 over 200 ms, shaped by the interpolator set in
            // ItemClickListener.
            float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            FollowInterestAdapter.FollowInterestViewHolder.getAddIcon(this.clickListener.holder).setAlpha(floatValue);
            // The add icon fades in and turns from 90 to 0 degrees, while the selected icon fades
            // out and turns from 0 to -90. This matches getView's unselected values.
            float f = 90.0f * floatValue;
            FollowInterestAdapter.FollowInterestViewHolder.getAddIcon(this.clickListener.holder).setRotation(90.0f - f);
            FollowInterestAdapter.FollowInterestViewHolder.getSelectedIcon(this.clickListener.holder).setAlpha(1.0f - floatValue);
            FollowInterestAdapter.FollowInterestViewHolder.getSelectedIcon(this.clickListener.holder).setRotation(-f);
            // Scale goes from 8/7 (about 1.1429, the selected scale) at fraction 0 to 7/7 = 1 at
            // fraction 1. At 0.5 it is 7.5/7, about 1.071.
            FollowInterestAdapter.FollowInterestViewHolder.getTitleView(this.clickListener.holder).setScaleX((8.0f - floatValue) / 7.0f);
            FollowInterestAdapter.FollowInterestViewHolder.getTitleView(this.clickListener.holder).setScaleY((8.0f - floatValue) / 7.0f);
            // The shade slides linearly from the cached cover offset to the uncover offset, e.g.
            // cover 0, uncover 120 and fraction 0.25 give 30.
            FollowInterestAdapter.FollowInterestViewHolder.getSelectedShade(this.clickListener.holder).setTranslationX(FollowInterestAdapter.getCoverTranslationX(this.clickListener.adapter) + ((FollowInterestAdapter.getUncoverTranslationX(this.clickListener.adapter) - FollowInterestAdapter.getCoverTranslationX(this.clickListener.adapter)) * floatValue));
        }
    }
}
