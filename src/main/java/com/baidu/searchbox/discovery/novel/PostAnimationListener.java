/*
 * When an animation ends, posts two tasks to the activity's container view: an immediate title
 * update, then a reset of the show-result flag 100 ms later. The flag stays set briefly after the
 * animation finishes.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.animation.Animation;

public class PostAnimationListener implements Animation.AnimationListener {

    public final NovelExploreActivity activity;

    public PostAnimationListener(NovelExploreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        NovelExploreActivity.getContainerView(this.activity).post(new UpdateTitleRunnable(this));
        // The delay is in milliseconds. The title task is queued first, so it is ahead of the flag
        // reset.
        NovelExploreActivity.getContainerView(this.activity).postDelayed(new ClearShowResultFlagRunnable(this), 100);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
