/*
 * Keeps the refreshing animation of a RefreshingAnimView going with a pause. Each time the
 * animator ends, the listener passes the view to RefreshingAnimView.restartAnimDelayed with a 750
 * ms delay. The start and repeat callbacks only defer to AnimatorListenerAdapter after the $ic
 * check.
 */
package com.baidu.searchbox.ui.pullrefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.baidu.titan.runtime.Interceptable;

public class RefreshAnimEndListener extends AnimatorListenerAdapter {
    public static Interceptable $ic;
    public final RefreshingAnimView animView;

    public RefreshAnimEndListener(RefreshingAnimView animView) {
        this.animView = animView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(8300, this, animation) == null) {
            super.onAnimationEnd(animation);
            // The 750 ms delay is the gap between the end of one run and the restart request; the
            // adapter's own end handling runs first.
            RefreshingAnimView.restartAnimDelayed(this.animView, 750L);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(8302, this, animation) == null) {
            super.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(8301, this, animation) == null) {
            super.onAnimationRepeat(animation);
        }
    }
}
