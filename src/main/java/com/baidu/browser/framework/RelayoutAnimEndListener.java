/*
 * Animation listener that asks the frame view for a new layout once an animation ends. The start
 * and repeat callbacks do nothing beyond their hook checks.
 */
package com.baidu.browser.framework;

import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

public class RelayoutAnimEndListener implements Animation.AnimationListener {
    // runtime patch hook
    public static Interceptable $ic;
    public final BdFrameView frameView;

    public RelayoutAnimEndListener(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9012, this, animation) != null) {
            return;
        }
        // Layout is requested only here, at the end, and never during the start or repeat
        // callbacks.
        frameView.requestLayout();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9013, this, animation) != null) {
            return;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9014, this, animation) != null) {
            return;
        }
    }
}
