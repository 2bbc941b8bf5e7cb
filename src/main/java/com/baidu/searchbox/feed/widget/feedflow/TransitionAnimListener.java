package com.baidu.searchbox.feed.widget.feedflow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Drives the refresh icon's flip from the magnifier to the radar, and starts the radar when the
 * flip ends.
 */
public class TransitionAnimListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final RefreshingAnimView animView;

    public TransitionAnimListener(RefreshingAnimView animView) {
        this.animView = animView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        RefreshingAnimView.setTransitionProgressFrom(animView, (Float) animation.getAnimatedValue());
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        RefreshingAnimView.startRadarFrom(animView, 750L);
    }
}
