/*
 * Animation listener that switches the frame view to full screen with animation when its animation
 * ends, but only if it was built with fullScreenOnEnd set. The start and repeat callbacks do
 * nothing beyond their hook checks.
 */
package com.baidu.browser.framework;

import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

/**
 * Switches the frame view to full screen once the animation ends, if requested.
 */
public class FullScreenAnimListener implements Animation.AnimationListener {
    // runtime patch hook
    public static Interceptable $ic;
    public final BdFrameView frameView;
    /**
     * Fixed at construction; when false, the listener does nothing at animation end.
     */
    public final boolean fullScreenOnEnd;

    public FullScreenAnimListener(BdFrameView frameView, boolean fullScreenOnEnd) {
        this.frameView = frameView;
        this.fullScreenOnEnd = fullScreenOnEnd;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        // A non-null hook result skips the switch below.
        if (interceptable != null && interceptable.invokeL(9004, this, animation) != null) {
            return;
        }
        if (fullScreenOnEnd) {
            // Called only after the animation has ended, never from the start or repeat callbacks.
            frameView.fullScreenSwitchWithAnim(true);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9005, this, animation) != null) {
            return;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9006, this, animation) != null) {
            return;
        }
    }
}
