/*
 * When the LoadCircleView's animator ends, starts a repeating LoadCircleTimerTask on the view's
 * Timer that sends a message to the view's invalidate handler right away and then every 16 ms.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.baidu.titan.runtime.Interceptable;

public class LoadCircleAnimationEndListener extends AnimatorListenerAdapter {
    public static Interceptable $ic;
    public final LoadCircleView loadCircleView;

    public LoadCircleAnimationEndListener(LoadCircleView loadCircleView) {
        this.loadCircleView = loadCircleView;
    }

    @Override // android.animation.Animator.AnimatorListener, android.animation.AnimatorListenerAdapter
    public void onAnimationEnd(Animator animator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(28952, this, animator) == null) {
            // Each end event schedules a new repeating task on the same Timer, and a Timer keeps
            // running it until the task or the timer is cancelled.
            LoadCircleView.getTimer(this.loadCircleView).schedule(new LoadCircleTimerTask(this), 0L, 16L);
        }
    }
}
