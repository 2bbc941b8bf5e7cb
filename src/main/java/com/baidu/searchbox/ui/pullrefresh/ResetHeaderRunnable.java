/*
 * Marks the scroll of a PullToRefreshBase as finished and then puts its footer layout into RESET;
 * ResetStateRunnable performs the same two steps on the header layout.
 */
package com.baidu.searchbox.ui.pullrefresh;

import com.baidu.titan.runtime.Interceptable;

public class ResetHeaderRunnable implements Runnable {
    public static Interceptable $ic;
    public final PullToRefreshBase pullToRefresh;

    public ResetHeaderRunnable(PullToRefreshBase pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8280, this) == null) {
            PullToRefreshBase.setScrollFinished(this.pullToRefresh, true);
            PullToRefreshBase.getFooterLayout(this.pullToRefresh).setState(ILoadingLayout.State.RESET);
        }
    }
}
