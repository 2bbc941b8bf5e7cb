/*
 * Posted by AnimationEndListener; when run, it hands the listener's MultiWebViewControl to
 * runPendingActionOf, unless the runtime hook returns a non-null result.
 */
package com.baidu.browser.sailor.platform.action;

import com.baidu.titan.runtime.Interceptable;

public class AnimationEndTask implements Runnable {

    // Runtime hook that may take over the methods of this class.
    public static Interceptable $ic;

    public final AnimationEndListener outer;

    public AnimationEndTask(AnimationEndListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(13146, this) != null) {
            return;
        }
        // The control is reached in two hops: first this task's listener, then that listener's
        // outer control.
        MultiWebViewControl.runPendingActionOf(outer.outer);
    }

}
