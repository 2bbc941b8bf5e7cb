/*
 * Reports the end of an animation to the config held by an IntroductionDynamicBuilder by calling
 * its onAnimationDone, while start and repeat events are ignored.
 */
package com.baidu.searchbox.introduction;

import android.view.animation.Animation;

public class IntroAnimListener implements Animation.AnimationListener {

    public final IntroductionDynamicBuilder controller;

    public IntroAnimListener(IntroductionDynamicBuilder controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The config may be null, and then the end of the animation is dropped without effect.
        if (IntroductionDynamicBuilder.getConfig(controller) != null) {
            IntroductionDynamicBuilder.getConfig(controller).onAnimationDone();
        }
    }
}
