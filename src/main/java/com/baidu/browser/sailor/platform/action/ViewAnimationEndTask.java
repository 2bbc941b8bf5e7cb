/*
 * Main-thread task posted by ViewAnimationListener when the exit animation ends; it runs the
 * host's pending action, which ViewTransitionTask sets to a ViewTransitionEndTask before starting
 * that animation.
 */
package com.baidu.browser.sailor.platform.action;

import com.baidu.titan.runtime.Interceptable;

public class ViewAnimationEndTask implements Runnable {
    public static Interceptable $ic;

    public final ViewAnimationListener parent;

    public ViewAnimationEndTask(ViewAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(13386, this) == null) {
            MultiWebViewControl.runPendingActionOf(parent.parent.host);
        }
    }
}
