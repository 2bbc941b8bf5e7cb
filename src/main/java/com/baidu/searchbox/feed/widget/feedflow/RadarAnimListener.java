package com.baidu.searchbox.feed.widget.feedflow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Drives the radar turn of the refresh icon and counts its rounds: once the minimum number of
 * rounds has turned, the loading listener hears that loading has started.
 */
public class RadarAnimListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final RefreshingAnimView animView;

    public RadarAnimListener(RefreshingAnimView animView) {
        this.animView = animView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        RefreshingAnimView.setRadarProgressFrom(animView, (Float) animation.getAnimatedValue());
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (RefreshingAnimView.nextRotateCount(animView) == RefreshingAnimView.getAtLeastRotateRounds(animView)
                && RefreshingAnimView.getLoadingAnimationListener(animView) != null) {
            RefreshingAnimView.getLoadingAnimationListener(animView).onLoadingStateChanged(true);
        }
    }
}
