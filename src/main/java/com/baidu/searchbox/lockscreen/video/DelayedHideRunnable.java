/*
 * Deferred step of the fade cycle: FadeAnimatorListener posts it after a fade animation ends, and
 * it reaches the item view through that listener.
 */
package com.baidu.searchbox.lockscreen.video;

import com.baidu.titan.runtime.Interceptable;

public class DelayedHideRunnable implements Runnable {
    public static Interceptable $ic;
    public final FadeAnimatorListener listener;

    public DelayedHideRunnable(FadeAnimatorListener listener) {
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        // A non-null result from the static hook replaces the shadow call.
        if (interceptable == null || interceptable.invokeV(30435, this) == null) {
            this.listener.itemView.animateShadows(false, true);
        }
    }
}
