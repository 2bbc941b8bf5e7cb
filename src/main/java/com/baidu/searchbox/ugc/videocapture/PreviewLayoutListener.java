package com.baidu.searchbox.ugc.videocapture;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.baidu.searchbox.common.util.DisplayUtils;

/**
 * Sizes the record progress bar once the preview has been laid out.
 */
public class PreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Held for the listener's lifetime; every callback reads its views and sizes through this
     * fragment.
     */
    public final VideoCaptureFragment captureActivity;

    public PreviewLayoutListener(VideoCaptureFragment activity) {
        this.captureActivity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Once the width has come from a laid-out texture view, later layout passes leave the
        // sizes alone.
        if (captureActivity.isOrientationLocked()) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) captureActivity.getProgressBar().getLayoutParams();
        layoutParams.height = DisplayUtils.dip2px(captureActivity.getHostActivity(), 5.0F);
        layoutParams.width = DisplayUtils.getDisplayWidth(captureActivity.getBaseActivity());
        // Until the texture view has a nonzero width, the bar keeps the display width and the lock
        // stays off, so the next layout pass tries again.
        if (captureActivity.getTextureView().getWidth() != 0) {
            layoutParams.width = captureActivity.getTextureView().getWidth();
            captureActivity.setOrientationLocked(true);
            if (captureActivity.getSourceType() == 1) {
                RelativeLayout.LayoutParams promptLayoutParams = (RelativeLayout.LayoutParams) captureActivity.getProgressPrompt().getLayoutParams();
                promptLayoutParams.height = DisplayUtils.dip2px(captureActivity.getActivityForRecord(), 5.0F);
                promptLayoutParams.width = DisplayUtils.dip2px(captureActivity.getActivityForCapture(), 2.0F);
                // position of line showing the minimum record time
                promptLayoutParams.leftMargin = (DisplayUtils.getDisplayWidth(captureActivity.getActivityForPermission()) / (captureActivity.getVideoParams().getMaxDuration() / captureActivity.getVideoParams().getMinDuration()) + (DisplayUtils.getDisplayWidth(captureActivity.getActivityForResult()) - captureActivity.getTextureView().getWidth()) / 2);
                captureActivity.getProgressPrompt().setLayoutParams(promptLayoutParams);
            }
        }
        captureActivity.getProgressBar().setLayoutParams(layoutParams);
    }
}
