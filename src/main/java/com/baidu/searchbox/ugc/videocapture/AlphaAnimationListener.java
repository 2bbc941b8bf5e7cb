package com.baidu.searchbox.ugc.videocapture;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Alpha animation listener
 */
public class AlphaAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final VideoCaptureFragment captureActivity;
    public final boolean keepVisible;

    /**
     * Constructor Alpha Animation Listener
     *
     * @param activity    fragment owning the animated buttons
     * @param keepVisible if keeping view visible end animation
     */
    public AlphaAnimationListener(VideoCaptureFragment activity, boolean keepVisible) {
        this.captureActivity = activity;
        this.keepVisible = keepVisible;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The same value sets the alpha of both buttons, so they always fade together.
        float currentValue = (float) animation.getAnimatedValue();
        captureActivity.cancelButton.setAlpha(currentValue);
        captureActivity.switchCameraButton.setAlpha(currentValue);
        // Only a fade-out hides the buttons, and only once alpha reaches 0. GONE also frees their
        // layout space.
        if (!keepVisible && currentValue <= 0) {
            captureActivity.cancelButton.setVisibility(View.GONE);
            captureActivity.switchCameraButton.setVisibility(View.GONE);
        }
    }
}
