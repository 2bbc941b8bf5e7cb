/*
 * Tells an IntroductionSlipBuilder's callback that its enter animation has finished by calling
 * onAnimationDone, ignores start and repeat events, and drops the end when no callback is set.
 */
package com.baidu.searchbox.introduction;

import android.view.animation.Animation;

public class IntroSlipAnimListener implements Animation.AnimationListener {

    public final IntroductionSlipBuilder owner;

    public IntroSlipAnimListener(IntroductionSlipBuilder owner) {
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
        if (IntroductionSlipBuilder.getCallback(owner) != null) {
            IntroductionSlipBuilder.getCallback(owner).onAnimationDone();
        }
    }
}
