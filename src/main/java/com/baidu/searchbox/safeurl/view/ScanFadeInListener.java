/*
 * Chains the end of the outer-ring intro into the scan ring's fade-in. Because onAnimationEnd also
 * fires after a cancel, cancelling the intro still starts the next step.
 */
package com.baidu.searchbox.safeurl.view;

import android.animation.Animator;

public class ScanFadeInListener implements Animator.AnimatorListener {

    public final ScanView scanView;

    public ScanFadeInListener(ScanView scanView) {
        this.scanView = scanView;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ScanView.fadeInScan(scanView);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
