/*
 * Animation listener for the guide fade-out. When the animation ends, it sets the activity's user
 * guide view to INVISIBLE, reaching the activity through the FadeOutRunnable that created it.
 */
package com.baidu.searchbox.discovery.ad;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listener for the fade-out animation
 */
public class FadeAnimationListener implements Animation.AnimationListener {
    public final FadeOutRunnable fadeRunnable;

    public FadeAnimationListener(FadeOutRunnable fadeRunnable) {
        this.fadeRunnable = fadeRunnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Needed because the alpha animation does not keep its final state, so the view would show
        // again once the animation ends.
        AdAtlasActivity.getUserGuideView(fadeRunnable.activity)
                .setVisibility(View.INVISIBLE);
    }
}
