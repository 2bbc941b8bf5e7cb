/*
 * Second stage of DelayedResetRunnable: run after the smooth-scroll delay, it marks the scroll as
 * finished and puts the header layout into RESET, reaching the view through the parent runnable's
 * field.
 */
package com.baidu.searchbox.ui.pullrefresh;

import com.baidu.titan.runtime.Interceptable;

public class ResetStateRunnable implements Runnable {
    public static Interceptable $ic;
    public final DelayedResetRunnable parent;

    public ResetStateRunnable(DelayedResetRunnable runnable) {
        this.parent = runnable;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8278, this) == null) {
            PullToRefreshBase.setScrollFinished(this.parent.pullToRefresh, true);
            PullToRefreshBase.getHeaderLayout(this.parent.pullToRefresh).setState(ILoadingLayout.State.RESET);
        }
    }
}
