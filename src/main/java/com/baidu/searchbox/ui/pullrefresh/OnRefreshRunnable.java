/*
 * Task that calls onPullDownToRefresh on the refresh listener of a PullToRefreshBase and passes
 * the view; the listener is looked up when the task runs, not when it is created.
 */
package com.baidu.searchbox.ui.pullrefresh;

import com.baidu.titan.runtime.Interceptable;

public class OnRefreshRunnable implements Runnable {
    public static Interceptable $ic;
    public final PullToRefreshBase pullToRefresh;

    public OnRefreshRunnable(PullToRefreshBase pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8286, this) == null) {
            PullToRefreshBase.getRefreshListener(this.pullToRefresh).onPullDownToRefresh(this.pullToRefresh);
        }
    }
}
