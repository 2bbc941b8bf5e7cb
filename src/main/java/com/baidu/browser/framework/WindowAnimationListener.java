/*
 * Listens to a window wrapper's animation and, on its end, passes the wrapper's cleanupRunnable to
 * window.post rather than running it directly. The start and repeat callbacks only check the patch
 * hook. Cleanup is therefore tied solely to the animation finishing, not to its start or repeats.
 */
package com.baidu.browser.framework;

import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

public class WindowAnimationListener implements Animation.AnimationListener {
    // Runtime patch hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final BdWindowWrapper window;

    public WindowAnimationListener(BdWindowWrapper window) {
        this.window = window;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(8951, this, animation) != null) {
            return;
        }
        // Posts the shared cleanupRunnable once per end, so each animation that ends schedules it
        // again.
        window.post(window.cleanupRunnable);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(8952, this, animation) != null) {
            return;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(8953, this, animation) != null) {
            return;
        }
    }
}
