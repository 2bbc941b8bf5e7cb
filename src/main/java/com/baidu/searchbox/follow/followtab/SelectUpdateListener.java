/*
 * Per-frame update for the select animation, mapping the fraction 0..1 onto the row's look. The
 * add icon fades out while turning from 0 to 90 degrees, and the selected icon fades in while
 * turning from -90 to 0. The title grows from 1 to 8/7, and the shade slides from the uncover
 * offset to the cover offset. The end values equal getView's selected look.
 */
package com.baidu.searchbox.follow.followtab;

import android.animation.ValueAnimator;

import com.baidu.titan.runtime.Interceptable;

public class SelectUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static Interceptable $ic;
    public final ItemClickListener clickListener;

    public SelectUpdateListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17478, this, valueAnimator) == null) {
            float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            FollowInterestAdapter.FollowInterestViewHolder.getAddIcon(this.clickListener.holder).setAlpha(1.0f - floatValue);
            float f = floatValue * 90.0f;
            FollowInterestAdapter.FollowInterestViewHolder.getAddIcon(this.clickListener.holder).setRotation(f);
            FollowInterestAdapter.FollowInterestViewHolder.getSelectedIcon(this.clickListener.holder).setAlpha(floatValue);
            FollowInterestAdapter.FollowInterestViewHolder.getSelectedIcon(this.clickListener.holder).setRotation(f - 90.0f);
            // At fraction 0.5 the scale is 7.5/7, about 1.071. At 1 it is 8/7, matching
            // selectedScale.
            FollowInterestAdapter.FollowInterestViewHolder.getTitleView(this.clickListener.holder).setScaleX((7.0f + floatValue) / 7.0f);
            FollowInterestAdapter.FollowInterestViewHolder.getTitleView(this.clickListener.holder).setScaleY((7.0f + floatValue) / 7.0f);
            // Linear interpolation from uncover to cover, e.g. uncover 120, cover 0 and fraction
            // 0.75 give 120 - 90 = 30.
            FollowInterestAdapter.FollowInterestViewHolder.getSelectedShade(this.clickListener.holder).setTranslationX(FollowInterestAdapter.getUncoverTranslationX(this.clickListener.adapter) + ((FollowInterestAdapter.getCoverTranslationX(this.clickListener.adapter) - FollowInterestAdapter.getUncoverTranslationX(this.clickListener.adapter)) * floatValue));
        }
    }
}
