/*
 * Hides the given content view once an animation on it ends, then clears that animation; the start
 * and repeat callbacks do nothing.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.view.View;
import android.view.animation.Animation;

public class LastPageAnimationListener implements Animation.AnimationListener {

    public final LastPageContentView contentView;

    public LastPageAnimationListener(LastPageContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        contentView.setVisibility(View.GONE);
        // Clearing detaches the finished animation so it is no longer held by the now hidden view.
        contentView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
