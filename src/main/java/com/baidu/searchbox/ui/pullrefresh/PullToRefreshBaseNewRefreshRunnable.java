/*
 * Task that calls onRefresh on the listener of a PullToRefreshBaseNew and hands it the view; the
 * OnRefreshRunnable for PullToRefreshBase calls onPullDownToRefresh in its place.
 */
package com.baidu.searchbox.ui.pullrefresh;

import com.baidu.titan.runtime.Interceptable;

public class PullToRefreshBaseNewRefreshRunnable implements Runnable {
    public static Interceptable $ic;
    public final PullToRefreshBaseNew pullToRefreshNew;

    public PullToRefreshBaseNewRefreshRunnable(PullToRefreshBaseNew pullToRefreshNew) {
        this.pullToRefreshNew = pullToRefreshNew;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8291, this) == null) {
            PullToRefreshBaseNew.getRefreshListener(this.pullToRefreshNew).onRefresh(this.pullToRefreshNew);
        }
    }
}
