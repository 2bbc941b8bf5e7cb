/*
 * Task that tells the refresh listener of a PullToRefreshBase that refreshing has completed and
 * passes the view itself; when $ic is set and returns non-null, the listener call is skipped.
 */
package com.baidu.searchbox.ui.pullrefresh;

import com.baidu.titan.runtime.Interceptable;

public class OnRefreshCompleteRunnable implements Runnable {
    public static Interceptable $ic;
    public final PullToRefreshBase pullToRefresh;

    public OnRefreshCompleteRunnable(PullToRefreshBase pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8288, this) == null) {
            PullToRefreshBase.getRefreshListener(this.pullToRefresh).onRefreshComplete(this.pullToRefresh);
        }
    }
}
