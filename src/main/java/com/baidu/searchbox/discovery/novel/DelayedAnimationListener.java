/*
 * When the animation ends, waits 100 ms on the activity's container view and then runs
 * DelayedStateRunnable, which clears the activity's delay-running flag; the start and repeat
 * callbacks do nothing.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.animation.Animation;

public class DelayedAnimationListener implements Animation.AnimationListener {

    public final NovelExploreActivity activity;

    public DelayedAnimationListener( NovelExploreActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        NovelExploreActivity.getContainerView(this.activity).postDelayed(new DelayedStateRunnable(this), 100);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
