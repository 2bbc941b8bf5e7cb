package com.baidu.searchbox.lockscreen.template;

import android.view.animation.Animation;

/**
 * Forwards the start and end of a card's dismiss animation to its callback.
 */
public class CardDismissAnimationListener implements Animation.AnimationListener {
    public final LockScreenRelativeLayout layout;
    public final AnimationHolder.AnimationCallback callback;

    public CardDismissAnimationListener(LockScreenRelativeLayout layout, AnimationHolder.AnimationCallback callback) {
        this.layout = layout;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (callback != null) {
            callback.onAnimationStart();
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (callback != null) {
            callback.onAnimationEnd();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
