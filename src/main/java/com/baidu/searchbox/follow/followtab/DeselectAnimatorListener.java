/*
 * Callbacks for the deselect animation that ItemClickListener starts. At start they anchor the
 * title's scale pivot at its left edge and vertical center, and on first use they cache the
 * shade's cover and uncover offsets in the shared adapter. At end they clear the holder's animator
 * so the row accepts clicks again. Repeat and cancel do nothing beyond the $ic check.
 * DeselectUpdateListener reads the cached offsets on every frame, so they must be stored here
 * before the first update.
 */
package com.baidu.searchbox.follow.followtab;

import android.animation.Animator;

import com.baidu.titan.runtime.Interceptable;

public class DeselectAnimatorListener implements Animator.AnimatorListener {
    public static Interceptable $ic;
    /**
     * Gives access to the clicked row's holder and to the adapter whose offsets every row shares.
     */
    public final ItemClickListener clickListener;

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17468, this, animator) == null) {
        }
    }

    public DeselectAnimatorListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17469, this, animator) == null) {
            // A pivot x of 0 makes scaling grow the title rightward from its left edge. The pivot
            // y is half the height, e.g. a 40 px title pivots at 20.
            FollowInterestAdapter.FollowInterestViewHolder.getTitleView(this.clickListener.holder).setPivotX(0.0f);
            FollowInterestAdapter.FollowInterestViewHolder.getTitleView(this.clickListener.holder).setPivotY(FollowInterestAdapter.FollowInterestViewHolder.getTitleView(this.clickListener.holder).getHeight() / 2);
            // Zero marks the offsets as not yet measured. Values taken from the first row animated
            // are then reused for all rows.
            if (FollowInterestAdapter.getUncoverTranslationX(this.clickListener.adapter) == 0.0f) {
                FollowInterestAdapter.setUncoverTranslationX(this.clickListener.adapter, this.clickListener.holder.itemLayout.getUncoverTranslationX());
                FollowInterestAdapter.setCoverTranslationX(this.clickListener.adapter, this.clickListener.holder.itemLayout.getCoverTranslationX());
            }
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17467, this, animator) == null) {
            // Clearing the field reopens onClick, which drops clicks while it is non-null. getView
            // also checks it to end animations on recycled rows.
            this.clickListener.holder.animator = null;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17466, this, animator) == null) {
        }
    }
}
