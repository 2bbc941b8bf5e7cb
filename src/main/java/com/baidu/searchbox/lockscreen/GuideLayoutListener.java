package com.baidu.searchbox.lockscreen;

import android.animation.ObjectAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * One-shot layout listener. It waits for the first layout so the pop view's height is known, then
 * slides the view up while fading in the mask.
 */
public class GuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final LockScreenMiuiGuideActivity guideActivity;

    public GuideLayoutListener(LockScreenMiuiGuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so later layout passes cannot add the animators to the set again and
        // restart it.
        LockScreenMiuiGuideActivity.getGuidePopView(guideActivity).getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);

        ObjectAnimator translationYAnim = new ObjectAnimator();
        // Starts one view-height below its resting place. A 300px-tall view moves from 300 to 0.
        translationYAnim = ObjectAnimator.ofFloat(LockScreenMiuiGuideActivity.getGuidePopView(guideActivity),
                "translationY",
                LockScreenMiuiGuideActivity.getGuidePopView(guideActivity).getHeight(), 0);

        ObjectAnimator alphaAnimator = new ObjectAnimator();
        alphaAnimator = ObjectAnimator.ofFloat(LockScreenMiuiGuideActivity.getGuideMaskView(guideActivity),
                "alpha", 0, 1);

        // Duration and interpolator apply to both animators, which run together from one set.
        LockScreenMiuiGuideActivity.getPopAnimatorSet(guideActivity).setDuration(
                guideActivity.getResources().getInteger(LockscreenResources
                        .IntegerResources.lockscreen_miui_guide_pop_duration));
        LockScreenMiuiGuideActivity.getPopAnimatorSet(guideActivity).setInterpolator(new AccelerateDecelerateInterpolator());
        LockScreenMiuiGuideActivity.getPopAnimatorSet(guideActivity).playTogether(translationYAnim, alphaAnimator);
        LockScreenMiuiGuideActivity.getPopAnimatorSet(guideActivity).addListener(new GuideAnimatorListener(this));
        LockScreenMiuiGuideActivity.getPopAnimatorSet(guideActivity).start();
    }
}
