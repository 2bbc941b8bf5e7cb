/*
 * Turns each frame of a ValueAnimator into a LoadingAnimView progress value using a three-segment
 * curve, then asks the view to redraw.
 */
package com.baidu.searchbox.ui.pullrefresh;

import android.animation.ValueAnimator;

import com.baidu.titan.runtime.Interceptable;

public class LoadingAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static Interceptable $ic;
    public final LoadingAnimView animView;

    public LoadingAnimUpdateListener(LoadingAnimView animView) {
        this.animView = animView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(8269, this, animation) == null) {
            // The cast requires the animator to produce Float values, and the segments assume
            // those values lie between 0 and 1.
            float angle = ((Float) animation.getAnimatedValue()).floatValue();
            // Piecewise mapping: 0-0.4 -> 0-0.25, 0.4-0.6 -> 0.25-0.75, 0.6-1 -> 0.75-1
            if (angle < 0.4f) {
                float fraction = angle / 0.4f;
                LoadingAnimView.setProgress(this.animView, 0.25f * fraction);
            } else if (angle < 0.6f) {
                // The middle segment covers half the progress in a fifth of the input, so progress
                // moves fastest here; for example, 0.5 gives fraction 0.5 and progress 0.5.
                float fraction = (angle - 0.4f) / 0.2f;
                LoadingAnimView.setProgress(this.animView, (0.5f * fraction) + 0.25f);
            } else {
                float fraction = (angle - 0.6f) / 0.4f;
                LoadingAnimView.setProgress(this.animView, (0.25f * fraction) + 0.75f);
            }
            // postInvalidate schedules a redraw, so the new progress becomes visible.
            this.animView.postInvalidate();
        }
    }
}
