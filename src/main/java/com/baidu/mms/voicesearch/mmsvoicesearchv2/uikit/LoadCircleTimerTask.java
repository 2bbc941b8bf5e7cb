/*
 * TimerTask that, each time the Timer fires it, sends an empty message with code 4097 to the
 * invalidate handler of the LoadCircleView held by its listener. The redraw work then runs on the
 * handler's thread, not on the Timer thread.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import com.baidu.titan.runtime.Interceptable;

import java.util.TimerTask;

public class LoadCircleTimerTask extends TimerTask {
    public static Interceptable $ic;
    public final LoadCircleAnimationEndListener animationListener;

    public LoadCircleTimerTask(LoadCircleAnimationEndListener loadCircleAnimationEndListener) {
        this.animationListener = loadCircleAnimationEndListener;
    }

    @Override // java.lang.Runnable, java.util.TimerTask
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(28954, this) == null) {
            LoadCircleView.getInvalidateHandler(this.animationListener.loadCircleView).sendEmptyMessage(4097);
        }
    }
}
