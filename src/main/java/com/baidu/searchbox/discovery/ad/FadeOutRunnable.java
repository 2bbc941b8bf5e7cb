/*
 * Shows the user guide view and fades it from fully opaque to transparent over three seconds. The
 * end of the animation goes to FadeAnimationListener, which hides the view.
 */
package com.baidu.searchbox.discovery.ad;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Runnable that fades out the guide view
 */
public class FadeOutRunnable implements Runnable {
    public final AdAtlasActivity activity;

    public FadeOutRunnable(AdAtlasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Create and start fade-out animation
        AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
        fadeOut.setDuration(3000L);
        fadeOut.setAnimationListener(new FadeAnimationListener(this));

        // Made visible first, so the fade starts from a shown view even if the view was hidden
        // before.
        AdAtlasActivity.getUserGuideView(activity).setVisibility(View.VISIBLE);
        AdAtlasActivity.getUserGuideView(activity).startAnimation(fadeOut);
    }
}
