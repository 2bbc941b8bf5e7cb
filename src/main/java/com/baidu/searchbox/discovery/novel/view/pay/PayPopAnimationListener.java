/*
 * Receives the start, repeat and end events of a pay pop animation and takes no action on any of
 * them. Attaching it changes nothing about the animation; the view manager it is built with is
 * only stored.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import android.view.animation.Animation;

public class PayPopAnimationListener implements Animation.AnimationListener {

    public final PayPopViewManager manager;

    /**
     * the pay pop animation listener
     *
     * @param manager view manager
     */
    public PayPopAnimationListener(PayPopViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
