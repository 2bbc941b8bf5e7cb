/*
 * When the hide animation ends, queues HideViewRunnable on the container view at once and
 * ResetStateRunnable 100 ms later, so the loading view is gone before the hide-running flag is
 * cleared.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.animation.Animation;

public class PostHideAnimationListener implements Animation.AnimationListener {

    public final NovelExploreActivity activity;

    public PostHideAnimationListener(NovelExploreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        NovelExploreActivity.getContainerView(this.activity).post(new HideViewRunnable(this));
        NovelExploreActivity.getContainerView(this.activity).postDelayed(new ResetStateRunnable(this), 100);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
