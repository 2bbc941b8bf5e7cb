/*
 * Keeps an ASRAnimationView redrawing continuously: each run invalidates the view and posts itself
 * back onto the view's message queue. It stops only when removed from that queue, or when the
 * static interceptor returns a result and the body is skipped.
 */
package com.baidu.mms.voicesearch.voice.view;

import com.baidu.titan.runtime.Interceptable;

public class AnimationRedrawTask implements Runnable {
    // Titan hotfix interceptor
    public static Interceptable $ic;
    public final ASRAnimationView animationView;

    public AnimationRedrawTask(ASRAnimationView aSRAnimationView) {
        this.animationView = aSRAnimationView;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29926, this) == null) {
            this.animationView.invalidate();
            // Re-posting without a delay schedules the next redraw for the following pass of the
            // UI message loop.
            this.animationView.post(this);
        }
    }
}
