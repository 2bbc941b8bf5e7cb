/*
 * Task that reports refresh completion to the listener of a PullToRefreshBaseNew, matching
 * OnRefreshCompleteRunnable for the older base class; the listener is looked up only when the task
 * runs.
 */
package com.baidu.searchbox.ui.pullrefresh;

import com.baidu.titan.runtime.Interceptable;

public class PullToRefreshBaseNewCompleteRunnable implements Runnable {
    public static Interceptable $ic;
    public final PullToRefreshBaseNew pullToRefreshNew;

    public PullToRefreshBaseNewCompleteRunnable(PullToRefreshBaseNew pullToRefreshNew) {
        this.pullToRefreshNew = pullToRefreshNew;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // A non-null result from $ic replaces the listener call entirely.
        if (interceptable == null || interceptable.invokeV(8293, this) == null) {
            PullToRefreshBaseNew.getRefreshListener(this.pullToRefreshNew).onRefreshComplete(this.pullToRefreshNew);
        }
    }
}
