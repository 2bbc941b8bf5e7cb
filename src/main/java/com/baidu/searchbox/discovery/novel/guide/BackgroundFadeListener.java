/*
 * On each animator frame, recolors the first child of the activity's decor view. The color is
 * blended by the animated fraction from 0 (fully transparent) to the novel_color_a5000000
 * resource, so the guide's backdrop darkens gradually as the animator runs from 0 to 1.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.R;

public class BackgroundFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final NovelFloatGuideActivity activity;
    public final ArgbEvaluator colorEvaluator;

    public BackgroundFadeListener(NovelFloatGuideActivity activity, ArgbEvaluator colorEvaluator) {
        this.activity = activity;
        this.colorEvaluator = colorEvaluator;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator fraction) {
        View root = activity.getWindow().getDecorView();
        // Skips the frame if the decor view is not a ViewGroup or has no child yet, so early
        // frames never throw.
        if(root instanceof ViewGroup
                && ((ViewGroup) root).getChildCount() > 0) {
            ((ViewGroup) root).getChildAt(0).setBackgroundColor((Integer) colorEvaluator.evaluate(
                    fraction.getAnimatedFraction(), 0,
                    activity.getResources().getColor(R.color.novel_color_a5000000)));
        }
    }
}
