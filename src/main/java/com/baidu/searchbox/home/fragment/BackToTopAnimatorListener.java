/*
 * Hides the back-to-top view once an animation finishes, reaching the view through the hide task's
 * owner and that owner's fragment. Only the end callback does anything; the start, cancel and
 * repeat callbacks are empty.
 */
package com.baidu.searchbox.home.fragment;

import android.animation.Animator;

import android.view.View;
public class BackToTopAnimatorListener implements Animator.AnimatorListener {
    /**
     * The chain holder.owner.fragment.mBackToTopView must be non-null when the animation ends, or
     * onAnimationEnd throws.
     */
    public final BackToTopHideTask holder;

    public BackToTopAnimatorListener(BackToTopHideTask task) {
        this.holder = task;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        this.holder.owner.fragment.mBackToTopView.setVisibility(View.GONE);
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animation) {
    }
}
