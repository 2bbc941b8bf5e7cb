/*
 * Hides the back-to-top view once its fade-out animation ends. The start, cancel and repeat
 * callbacks do nothing.
 */
package com.baidu.searchbox.home.feed;

import android.animation.Animator;

import android.view.View;
public class BackToTopAnimatorListener implements Animator.AnimatorListener {
    public final BackToTopHider owner;

    public BackToTopAnimatorListener(BackToTopHider o) {
        this.owner = o;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Setting GONE after the fade to zero alpha takes the view out of layout as well as out of
        // sight.
        this.owner.holder.activity.mBackToTopView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
