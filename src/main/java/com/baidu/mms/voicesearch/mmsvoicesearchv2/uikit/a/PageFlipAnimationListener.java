/*
 * Drives the carousel. Each slide-in/slide-out set that ends bumps the owner's animationEndCount.
 * Once every itemCount ends, one per view, it calls showNextPage to load the next page and restart
 * the sets.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.a;

import android.view.animation.Animation;

/*
 * 一轮动画全部结束后翻到下一页的监听器
 * 
 */
public class PageFlipAnimationListener implements Animation.AnimationListener {
    public final HalfScreenTipsAnimationView owner;

    public PageFlipAnimationListener(HalfScreenTipsAnimationView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        HalfScreenTipsAnimationView.incrementAnimationEndCount(owner);
        // A zero itemCount is checked first to avoid a modulo by zero.
        if (HalfScreenTipsAnimationView.getItemCount(owner) != 0
                && HalfScreenTipsAnimationView.getAnimationEndCount(owner) % HalfScreenTipsAnimationView.getItemCount(owner) == 0) {
            owner.showNextPage();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
