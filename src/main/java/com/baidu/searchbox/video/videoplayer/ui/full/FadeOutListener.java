/*
 * Once a fade-out animation ends, hides the control view and passes View.INVISIBLE to its
 * auto-hide scheduler; start and repeat events do nothing.
 */
package com.baidu.searchbox.video.videoplayer.ui.full;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the control view when the animation ends.
 */
public class FadeOutListener implements Animation.AnimationListener {

    public final BdVideoControlView owner;

    public FadeOutListener(BdVideoControlView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.setVisibility(View.INVISIBLE);
        owner.scheduleAutoHide(View.INVISIBLE);
    }

}
