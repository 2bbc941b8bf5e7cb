package com.baidu.searchbox.music;

import android.view.animation.Animation;

/**
 * Locks the same way as AnimationVisibilityListener: locked stays true from the start of the
 * fade to its end.
 */
public class FadeAnimationListener implements Animation.AnimationListener {
    public final MiniPlayerView host;

    public FadeAnimationListener(MiniPlayerView host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        host.locked = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        host.locked = false;
    }
}
