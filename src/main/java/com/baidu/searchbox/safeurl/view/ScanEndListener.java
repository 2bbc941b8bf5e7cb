/*
 * Chains the end of the rotation into the fade-out of the scan ring. Because onAnimationEnd also
 * fires after a cancel, a cancelled rotation still triggers the fade-out.
 */
package com.baidu.searchbox.safeurl.view;

import android.animation.Animator;

public class ScanEndListener implements Animator.AnimatorListener {

    public final ScanView scanView;

    public ScanEndListener(ScanView scanView) {
        this.scanView = scanView;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ScanView.fadeOutScan(scanView);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
