/*
 * Animation listener that sets the given view to INVISIBLE when the animation ends, so the view
 * stays hidden instead of returning to its pre-animation look. Start and repeat events are
 * ignored.
 */
package com.baidu.searchbox.discovery.ad;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listener for hiding view animation
 */
public class HideViewAnimationListener implements Animation.AnimationListener {
    public final AdAtlasActivity activity;
    /**
     * The view hidden at the end; the activity is only stored.
     */
    public final View view;

    public HideViewAnimationListener(AdAtlasActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.INVISIBLE);
    }
}
