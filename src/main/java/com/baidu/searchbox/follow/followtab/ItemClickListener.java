/*
 * Handles a tap on an interest tile by flipping the bound item's selected flag and adding or
 * removing its id in the adapter's selected id list. It then reports the new count to the
 * adapter's listener, if one is set, and starts a 200 ms animation from 0 to 1. The holder's
 * animator field doubles as a busy flag: it is set here and cleared by the animation's end
 * listener.
 */
package com.baidu.searchbox.follow.followtab;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.baidu.titan.runtime.Interceptable;

public class ItemClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final FollowInterestAdapter adapter;
    public final FollowInterestAdapter.FollowInterestViewHolder holder;
    public final FollowInterestItem item;

    public ItemClickListener(FollowInterestAdapter followInterestAdapter, FollowInterestAdapter.FollowInterestViewHolder followInterestViewHolder, FollowInterestItem followInterestItem) {
        this.adapter = followInterestAdapter;
        this.holder = followInterestViewHolder;
        this.item = followInterestItem;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17464, this, view) == null) {
            // Taps made while an animation is still running are dropped, so the item's flag, the
            // id list and the visuals cannot get out of step.
            if (this.holder.animator == null) {
                if (this.item.isSelected()) {
                    this.item.setSelected(false);
                    // List.remove(Object) drops only the first matching id.
                    FollowInterestAdapter.getSelectedIdList(this.adapter).remove(this.item.getId());
                    if (FollowInterestAdapter.getListener(this.adapter) != null) {
                        FollowInterestAdapter.getListener(this.adapter).onSelectionCountChanged(FollowInterestAdapter.getSelectedIdList(this.adapter).size());
                    }
                    FollowInterestAdapter.FollowInterestViewHolder followInterestViewHolder = this.holder;
                    // The listener is told about the new count before the animation starts. The
                    // animator only supplies a 0 to 1 fraction, and the attached listeners turn it
                    // into view changes.
                    followInterestViewHolder.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                    this.holder.animator.setDuration(200L);
                    this.holder.animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    this.holder.animator.addListener(new DeselectAnimatorListener(this));
                    this.holder.animator.addUpdateListener(new DeselectUpdateListener(this));
                    this.holder.animator.start();
                    return;
                }
                // Mirror of the branch above: the id is appended, so the count grows by one.
                this.item.setSelected(true);
                FollowInterestAdapter.getSelectedIdList(this.adapter).add(this.item.getId());
                if (FollowInterestAdapter.getListener(this.adapter) != null) {
                    FollowInterestAdapter.getListener(this.adapter).onSelectionCountChanged(FollowInterestAdapter.getSelectedIdList(this.adapter).size());
                }
                FollowInterestAdapter.FollowInterestViewHolder followInterestViewHolder2 = this.holder;
                followInterestViewHolder2.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                this.holder.animator.setDuration(200L);
                this.holder.animator.setInterpolator(new AccelerateDecelerateInterpolator());
                this.holder.animator.addListener(new SelectAnimatorListener(this));
                this.holder.animator.addUpdateListener(new SelectUpdateListener(this));
                this.holder.animator.start();
            }
        }
    }
}
