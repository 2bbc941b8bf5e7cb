/*
 * Animation callback that makes the explore activity's tag layout clickable again when the
 * animation finishes; the start and repeat callbacks do nothing, so this listener only ever turns
 * clicks back on.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.animation.Animation;

public class ClickableAnimationListener implements Animation.AnimationListener {

    public final NovelExploreActivity activity;

    public ClickableAnimationListener( NovelExploreActivity activity ) {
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
        NovelExploreActivity.getTagLayout(this.activity).setClickable(true);
    }
}
