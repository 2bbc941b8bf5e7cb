/*
 * Ends the guide screen: once the animator this listener is attached to finishes, it calls
 * finish() on the guide activity it was built with.
 */
package com.baidu.searchbox.lockscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class GuideFinishListener extends AnimatorListenerAdapter {

    public final LockScreenMiuiGuideActivity guideActivity;

    public GuideFinishListener(LockScreenMiuiGuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        guideActivity.finish();
    }

}
