package com.baidu.searchbox.lockscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listens to the mask fade-out that ends a drag too short to unlock: once the content is back,
 * the video of the current page, paused when the drag started (ScaleAnimatorListener), plays on.
 */
public class UnlockAnimatorListener extends AnimatorListenerAdapter {
    public final SwipeListener owner;

    public UnlockAnimatorListener(SwipeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.owner.activity.playVideoPage(this.owner.activity.viewPager.getCurrentItem(), 0);
    }
}
