/*
 * On every frame of the rotation, converts the current angle into a 0–100 percent value. It pushes
 * that value into the progress view and into the optional ScanProgressCallback.
 */
package com.baidu.searchbox.safeurl.view;

import android.animation.ValueAnimator;

public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ScanView scanView;

    public ProgressUpdateListener(ScanView scanView) {
        this.scanView = scanView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {

        // Must use the same 2160 as animateRotate. For example, an angle of 1080 gives 50, and the
        // int cast truncates 1079.9 to 49.
        final int progress = (int) ((((Float) valueAnimator.getAnimatedValue()).floatValue() / 2160.0f) * 100.0f);
        ScanView.getProgressView(scanView).setProgress(progress);
        // The callback is optional and null until setProgressCallback is called.
        if (ScanView.getProgressCallback(scanView) != null) {
            ScanView.getProgressCallback(scanView).onProgress(progress);
        }
    }
}
