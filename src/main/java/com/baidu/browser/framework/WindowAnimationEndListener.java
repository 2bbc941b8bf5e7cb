/*
 * Animation listener for a window wrapper that, when an animation ends, hands the wrapper's
 * cleanupRunnable to window.post instead of running it inside the callback. The start and repeat
 * callbacks do nothing beyond the patch hook check, so a repeating animation triggers no cleanup
 * until it finally ends.
 */
package com.baidu.browser.framework;

import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

public class WindowAnimationEndListener implements Animation.AnimationListener {
    // Runtime patch hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final BdWindowWrapper window;

    public WindowAnimationEndListener(BdWindowWrapper window) {
        this.window = window;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(8955, this, animation) != null) {
            return;
        }
        // The same cleanupRunnable object is posted on every end, so several ends post it several
        // times.
        window.post(window.cleanupRunnable);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(8956, this, animation) != null) {
            return;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(8957, this, animation) != null) {
            return;
        }
    }
}
