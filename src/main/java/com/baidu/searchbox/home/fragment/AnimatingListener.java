/*
 * Keeps the fragment's animating flag true while an animation runs, so MultiWindowFragment's add,
 * back and window-selection handlers ignore input until the fade in ends.
 */
package com.baidu.searchbox.home.fragment;

import android.view.animation.Animation;

public class AnimatingListener implements Animation.AnimationListener {
    public final MultiWindowFragment fragment;

    public AnimatingListener(MultiWindowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.animating = true;
    }
}
