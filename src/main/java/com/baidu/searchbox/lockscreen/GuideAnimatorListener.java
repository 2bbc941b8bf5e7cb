/*
 * Drives the guide's show animation: as it starts, the activity's dialog is made visible, and when
 * it ends, the activity's frame drawable, if any, starts playing.
 */
package com.baidu.searchbox.lockscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class GuideAnimatorListener extends AnimatorListenerAdapter {

    public final GuideLayoutListener guideLayoutListener;

    public GuideAnimatorListener(GuideLayoutListener guideLayoutListener) {
        this.guideLayoutListener = guideLayoutListener;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // The drawable may be unset, so the frame animation starts only when one exists.
        if (guideLayoutListener.guideActivity.frameDrawable != null) {
            guideLayoutListener.guideActivity.frameDrawable.start();
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        guideLayoutListener.guideActivity.dialog.setVisibility(View.VISIBLE);
    }

}
