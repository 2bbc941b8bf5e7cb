/*
 * Removes the activity's mask view from the layout by setting it to GONE when the attached
 * animation ends; the start and repeat callbacks do nothing.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;
import android.view.animation.Animation;

public class HideAnimationListener implements Animation.AnimationListener {

    public final NovelExploreActivity activity;

    public HideAnimationListener( NovelExploreActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        NovelExploreActivity.getMaskView(this.activity).setVisibility(View.GONE);
    }
}
