/*
 * Maps each frame of a ValueAnimator onto the animPercent field of a LoadingAnimView, then asks
 * for a redraw through postInvalidate.
 */
package com.baidu.searchbox.feed.widget.feedflow;

import android.animation.ValueAnimator;

public class LoadingAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final LoadingAnimView loadingView;

    public LoadingAnimUpdateListener(LoadingAnimView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (Float)animation.getAnimatedValue();
        // Three linear pieces map 0–0.4 to 0–0.25, 0.4–0.6 to 0.25–0.75, and 0.6–1 to 0.75–1, so
        // the middle fifth of the time moves fastest; for example, 0.5 becomes 0.1 / 0.2 × 0.5 +
        // 0.25 = 0.5.
        if(progress < 0.4f) {
            loadingView.animPercent = progress / 0.4f * 0.25f;
        } else if(progress < 0.6f) {
            loadingView.animPercent = (progress - 0.4f) / 0.2f * 0.5f + 0.25f;
        } else {
            loadingView.animPercent = (progress - 0.6f) / 0.4f * 0.25f + 0.75f;
        }
        loadingView.postInvalidate();
    }
}
