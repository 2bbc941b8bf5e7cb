/*
 * Shares its behavior with RelayoutAnimEndListener; only the ids passed to $ic differ, so a hook
 * can tell the two listeners apart.
 */
package com.baidu.browser.framework;

import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

//This listener makes the frame view request layout when the animation ends
public class RelayoutAnimListener implements Animation.AnimationListener {
    // runtime patch hook
    public static Interceptable $ic;
    public final BdFrameView frameView;

    public RelayoutAnimListener(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A non-null hook result replaces the layout request below.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9008, this, animation) != null) {
            return;
        }
        frameView.requestLayout();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9009, this, animation) != null) {
            return;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9010, this, animation) != null) {
            return;
        }
    }
}
