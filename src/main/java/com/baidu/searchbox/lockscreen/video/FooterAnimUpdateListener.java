/*
 * Maps a ValueAnimator's animated float onto the progress field of a
 * LockScreenFooterLoadingAnimView in three linear pieces, then asks the view to redraw so it draws
 * the new progress.
 */
package com.baidu.searchbox.lockscreen.video;

import android.animation.ValueAnimator;

/**
 * 接收动画数值，更新footer view的进度
 */
public class FooterAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final LockScreenFooterLoadingAnimView footerAnimView;

    public FooterAnimUpdateListener(LockScreenFooterLoadingAnimView footerAnimView) {
        this.footerAnimView = footerAnimView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // For animated values from 0 to 1, the first 40% of the value covers progress 0 to 0.25,
        // the middle 20% covers 0.25 to 0.75, and the last 40% covers 0.75 to 1. For example, a
        // value of 0.5 gives 0.25 + (0.1 / 0.2) * 0.5 = 0.5.
        if (value < 0.4f) {
            footerAnimView.progress = (value / 0.4f) * 0.25f;
        } else if (value < 0.6f) {
            footerAnimView.progress = 0.25f + ((value - 0.4f) / 0.2f) * 0.5f;
        } else {
            footerAnimView.progress = 0.75f + ((value - 0.6f) / 0.4f) * 0.25f;
        }
        // postInvalidate rather than invalidate, so the redraw request is valid even off the UI
        // thread.
        footerAnimView.postInvalidate();
    }
}
