package com.baidu.searchbox.music;

import android.view.animation.Animation;

/**
 * Keeps locked true for the whole animation and clears it on end. Repeats leave the lock in
 * place.
 */
public class AnimationVisibilityListener implements Animation.AnimationListener {
    public final MiniPlayerView host;

    public AnimationVisibilityListener(MiniPlayerView host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        host.locked = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        host.locked = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
