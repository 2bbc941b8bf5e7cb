/*
 * When the bar's animation ends, this resets the bar's status to 0 and dismisses it; the start and
 * repeat callbacks do nothing.
 */
package com.baidu.searchbox.video.videoplayer.ui.full;

import android.view.animation.Animation;

public class ContinueBarAnimListener implements Animation.AnimationListener {
    public final BdContinueBar bar;

    public ContinueBarAnimListener(BdContinueBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        bar.applyStatus(0);
        bar.dismiss();
    }
}
