/*
 * Animator listener that does work only when its animation ends. It then posts a
 * DelayedHideRunnable on the item view's bottom view, so the item view's shadow animation is
 * triggered 4000 ms later. The start, cancel and repeat callbacks do nothing beyond the hook
 * check.
 */
package com.baidu.searchbox.lockscreen.video;

import android.animation.Animator;

import com.baidu.titan.runtime.Interceptable;

public class FadeAnimatorListener implements Animator.AnimatorListener {
    public static Interceptable $ic;
    /**
     * Item view whose bottom view queues the delayed step and whose shadows that step animates;
     * DelayedHideRunnable reads it through this listener.
     */
    public final LockScreenVideoItemView itemView;

    public FadeAnimatorListener(LockScreenVideoItemView itemView) {
        this.itemView = itemView;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(30433, this, animation) == null) {
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(30431, this, animation) == null) {
            // Each end queues a fresh runnable and nothing here removes earlier ones, so ends that
            // come within 4000 ms of each other leave several pending calls.
            LockScreenVideoItemView.getBottomView(this.itemView).postDelayed(new DelayedHideRunnable(this), 4000L);
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(30430, this, animation) == null) {
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(30432, this, animation) == null) {
        }
    }
}
