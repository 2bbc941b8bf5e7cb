package com.baidu.searchbox.music;

import android.view.animation.Animation;

/**
 * Keeps isLocked true for the whole animation and clears it on end. Repeats leave the lock in
 * place.
 */
public class AnimationVisibilityListener implements Animation.AnimationListener {
    public final MiniPlayerView host;

    public AnimationVisibilityListener(MiniPlayerView host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        host.isLocked = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        host.isLocked = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
