/*
 * Global layout callback that sizes the fragment's progress bar to 5dp high and the preview's
 * width, then sets orientationLocked so later layouts change nothing.
 */
package com.baidu.searchbox.ugc.videocapture;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.baidu.searchbox.common.util.DisplayUtils;

/**
 * Sizes the record progress bar once the preview has been laid out.
 */
public class PreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final VideoCaptureFragment captureActivity;

    public PreviewLayoutListener(VideoCaptureFragment activity) {
        this.captureActivity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (captureActivity.orientationLocked) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) captureActivity.mProgressBar.getLayoutParams();
        layoutParams.height = DisplayUtils.dip2px(captureActivity.getActivity(), 5.0F);
        // Until the preview has a nonzero width, the bar spans the full display width and the flag
        // stays unset, so a later pass retries.
        layoutParams.width = DisplayUtils.getDisplayWidth(captureActivity.getActivity());
        if (captureActivity.textureView.getWidth() != 0) {
            layoutParams.width = captureActivity.textureView.getWidth();
            captureActivity.orientationLocked = true;
            if (captureActivity.mSourceType == 1) {
                // The marker's left margin is the preview width scaled by the minimum over the
                // maximum duration, plus half the space beside the preview: width 1080, ratio 1/5,
                // display 1200 gives 216 + 60 = 276 px.
                RelativeLayout.LayoutParams promptLayoutParams = (RelativeLayout.LayoutParams) captureActivity.progressPrompt.getLayoutParams();
                promptLayoutParams.height = DisplayUtils.dip2px(captureActivity.getActivity(), 5.0F);
                promptLayoutParams.width = DisplayUtils.dip2px(captureActivity.getActivity(), 2.0F);
                // position of line showing the minimum record time
                promptLayoutParams.leftMargin = (int) ((long) captureActivity.textureView.getWidth() * captureActivity.videoParams.getMinDuration() / captureActivity.videoParams.getMaxDuration()) + (DisplayUtils.getDisplayWidth(captureActivity.getActivity()) - captureActivity.textureView.getWidth()) / 2;
                captureActivity.progressPrompt.setLayoutParams(promptLayoutParams);
            }
        }
        captureActivity.mProgressBar.setLayoutParams(layoutParams);
    }
}
