/*
 * Runs the first stage of resetting a PullToRefreshBase: it queues ResetStateRunnable to run after
 * the smooth-scroll duration, then starts scrolling the header back.
 */
package com.baidu.searchbox.ui.pullrefresh;

import com.baidu.titan.runtime.Interceptable;

public class DelayedResetRunnable implements Runnable {
    public static Interceptable $ic;
    public final PullToRefreshBase pullToRefresh;

    public DelayedResetRunnable(PullToRefreshBase pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8276, this) == null) {
            // Posting first is harmless because the delay holds off the RESET state until the
            // header scroll started below has had its full duration.
            this.pullToRefresh.postDelayed(new ResetStateRunnable(this), this.pullToRefresh.getSmoothScrollDuration());
            this.pullToRefresh.resetHeaderScroll();
        }
    }
}
