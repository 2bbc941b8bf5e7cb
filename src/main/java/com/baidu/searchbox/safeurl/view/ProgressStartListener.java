/*
 * Bridges the scan fade-in and the rotation. When the fade-in animator set ends, it posts a
 * ProgressStartTask to the main-looper handler with a 300 ms delay.
 */
package com.baidu.searchbox.safeurl.view;

import android.animation.Animator;

import com.baidu.searchbox.safeurl.security.SecurityAnimations;

public class ProgressStartListener implements Animator.AnimatorListener {

    public final ScanView scanView;

    public ProgressStartListener(ScanView scanView) {
        this.scanView = scanView;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // rotating progress view.
        SecurityAnimations.getMainHandler().postDelayed(new ProgressStartTask(this), 300L);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
