/*
 * Reacts to the start and end of a tile's select animation. At start it shows the shade, anchors
 * the title's scaling to its left edge and fills the adapter's shared translation values on first
 * use. At end it clears the holder's animator so the tile accepts clicks again. Repeat and cancel
 * do nothing beyond consulting the $ic hook.
 */
package com.baidu.searchbox.follow.followtab;

import android.animation.Animator;

import android.view.View;
import com.baidu.titan.runtime.Interceptable;

public class SelectAnimatorListener implements Animator.AnimatorListener {
    public static Interceptable $ic;
    public final ItemClickListener clickListener;

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17475, this, animator) == null) {
        }
    }

    public SelectAnimatorListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17476, this, animator) == null) {
            FollowInterestAdapter.FollowInterestViewHolder.getSelectedShade(this.clickListener.holder).setVisibility(View.VISIBLE);
            // With the pivot at the left edge and the vertical middle, any scaling of the title
            // grows rightward from its start. The half height uses integer division, so a 35 px
            // title pivots at 17.
            FollowInterestAdapter.FollowInterestViewHolder.getTitleView(this.clickListener.holder).setPivotX(0.0f);
            FollowInterestAdapter.FollowInterestViewHolder.getTitleView(this.clickListener.holder).setPivotY(FollowInterestAdapter.FollowInterestViewHolder.getTitleView(this.clickListener.holder).getHeight() / 2);
            // A value of 0 marks the pair as not yet read. Once the first tile's layout yields a
            // non-zero uncover value, later animations reuse it. If the layout returns 0, it is
            // read again on each start.
            if (FollowInterestAdapter.getUncoverTranslationX(this.clickListener.adapter) == 0.0f) {
                FollowInterestAdapter.setUncoverTranslationX(this.clickListener.adapter, this.clickListener.holder.itemLayout.getUncoverTranslationX());
                FollowInterestAdapter.setCoverTranslationX(this.clickListener.adapter, this.clickListener.holder.itemLayout.getCoverTranslationX());
            }
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17474, this, animator) == null) {
            // Cleared here because onClick ignores taps while the field is non-null; end() in
            // getView also triggers this.
            this.clickListener.holder.animator = null;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17473, this, animator) == null) {
        }
    }
}
