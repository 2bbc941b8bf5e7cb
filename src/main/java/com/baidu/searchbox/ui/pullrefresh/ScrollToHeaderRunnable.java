/*
 * Scrolls a PullToRefreshBase to the header's refreshing height after clearing its pulling flag,
 * over 300 ms when smooth or with zero duration. Unlike RefreshScrollRunnable, it neither calls
 * prepareRefreshing nor posts a follow-up task.
 */
package com.baidu.searchbox.ui.pullrefresh;

import com.baidu.titan.runtime.Interceptable;

public class ScrollToHeaderRunnable implements Runnable {
    public static Interceptable $ic;
    public final PullToRefreshBase pullToRefresh;
    public final boolean smoothScroll;

    public ScrollToHeaderRunnable(PullToRefreshBase pullToRefresh, boolean smoothScroll) {
        this.pullToRefresh = pullToRefresh;
        this.smoothScroll = smoothScroll;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8284, this) == null) {
            // A negative scroll value reveals the header above the content.
            int newScrollVal = -PullToRefreshBase.getHeaderLayout(this.pullToRefresh).getRefreshingHeight();
            int duration = this.smoothScroll ? 300 : 0;
            PullToRefreshBase.setPullingFlag(this.pullToRefresh, false);
            PullToRefreshBase.smoothScrollTo(this.pullToRefresh, newScrollVal, duration);
        }
    }
}
