/*
 * Listener on the outgoing view's exit animation; when the animation ends, cleanup is not done
 * inline but posted to the main looper as a ViewAnimationEndTask, which runs the host's pending
 * action.
 */
package com.baidu.browser.sailor.platform.action;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

public class ViewAnimationListener implements Animation.AnimationListener {
    public static Interceptable $ic;

    public final ViewTransitionTask parent;

    public ViewAnimationListener(ViewTransitionTask parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(13382, this, animation) == null) {
            // A new main-looper Handler is made for each end event; posting makes the pending
            // action run in a later main-thread message, after this callback has returned.
            new Handler(Looper.getMainLooper()).post(new ViewAnimationEndTask(this));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        // Repeat and start only consult $ic.
        if (interceptable != null) {
            interceptable.invokeL(13383, this, animation);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(13384, this, animation);
        }
    }
}
