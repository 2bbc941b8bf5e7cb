/*
 * Starts the guide's show animation once the dialog has been laid out. The dialog slides up from
 * one dialog height below its resting place while the root view fades in, both on the activity's
 * shared showAnimator. GuideAnimatorListener then handles its start and end.
 */
package com.baidu.searchbox.lockscreen;

import android.animation.ObjectAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

public class GuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final LockScreenMiuiGuideActivity guideActivity;

    public GuideLayoutListener(LockScreenMiuiGuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public void onGlobalLayout() {
        // Removes itself first so the animation is built only once, although global layout fires
        // on every later layout pass.
        guideActivity.dialog.getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);

        ObjectAnimator translationYAnim = new ObjectAnimator();
        // The height is only known after layout; e.g. a 600-pixel dialog moves translationY from
        // 600 to 0.
        translationYAnim = ObjectAnimator.ofFloat(guideActivity.dialog,
                "translationY",
                guideActivity.dialog.getHeight(), 0);

        ObjectAnimator alphaAnimator = new ObjectAnimator();
        alphaAnimator = ObjectAnimator.ofFloat(guideActivity.root,
                "alpha", 0, 1);

        guideActivity.showAnimator.setDuration(
                guideActivity.getResources().getInteger(LockscreenResources
                        .IntegerResources.lockscreen_miui_guide_pop_duration));
        guideActivity.showAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        guideActivity.showAnimator.playTogether(translationYAnim, alphaAnimator);
        guideActivity.showAnimator.addListener(new GuideAnimatorListener(this));
        guideActivity.showAnimator.start();
    }
}
