/*
 * Task that calls requestLayout on a PullToRefreshBase, so the layout request happens when the
 * task runs rather than when it is created.
 */
package com.baidu.searchbox.ui.pullrefresh;

import com.baidu.titan.runtime.Interceptable;

public class RelayoutRunnable implements Runnable {
    public static Interceptable $ic;
    public final PullToRefreshBase pullToRefresh;

    public RelayoutRunnable(PullToRefreshBase pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8274, this) == null) {
            this.pullToRefresh.requestLayout();
        }
    }
}
