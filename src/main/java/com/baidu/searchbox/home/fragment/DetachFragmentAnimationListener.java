/*
 * Tracks the fragment's switch animation: it flags the animation while running and, on completion,
 * posts a detach of any pending fragment and fires a one-shot switch-end callback.
 */
package com.baidu.searchbox.home.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;

public class DetachFragmentAnimationListener implements Animation.AnimationListener {
    public final FragmentActivity activity;
    public final NewsDetailFragment fragment;

    public DetachFragmentAnimationListener(NewsDetailFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        // The flag lets the fragment know a switch animation is in progress.
        this.fragment.mDuringAnimation = true;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        this.fragment.mDuringAnimation = false;
        // Detaching is posted to the handler rather than done inline, so the transaction runs
        // after the animation callback returns; the runnable is also kept on the fragment.
        if (this.fragment.mNeedDetachFragment != null) {
            this.fragment.mDetachRunnable = new DetachFragmentRunnable(this);
            this.fragment.mDetachFragmentHandler.post(this.fragment.mDetachRunnable);
        }
        // The switch-end listener is cleared after use, so it fires at most once per assignment
        // and never after the fragment has finished.
        if (this.fragment.mSwitchEndListener != null) {
            if (!this.fragment.mFinished) {
                this.fragment.mSwitchEndListener.onSwitchEnd();
            }
            this.fragment.mSwitchEndListener = null;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
