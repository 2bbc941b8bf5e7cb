/*
 * Moves a PullToRefreshBase into its refreshing position: it prepares refreshing, scrolls to the
 * negative header refreshing height, and then posts an optional follow-up task.
 */
package com.baidu.searchbox.ui.pullrefresh;

import com.baidu.titan.runtime.Interceptable;

public class RefreshScrollRunnable implements Runnable {
    public static Interceptable $ic;
    public final PullToRefreshBase pullToRefresh;
    public final boolean smoothScroll;
    public final Runnable onFinish;

    public RefreshScrollRunnable(PullToRefreshBase pullToRefresh, boolean smoothScroll, Runnable onFinish) {
        this.pullToRefresh = pullToRefresh;
        this.smoothScroll = smoothScroll;
        this.onFinish = onFinish;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8282, this) == null) {
            // The value is negative so the scroll reveals the header above the content; for
            // example, a refreshing height of 43 px scrolls to -43.
            int newScrollVal = -PullToRefreshBase.getHeaderLayout(this.pullToRefresh).getRefreshingHeight();
            this.pullToRefresh.prepareRefreshing();
            // The scroll takes 300 ms when smooth; otherwise a duration of 0 is requested.
            int smoothScrollDuration = this.smoothScroll ? 300 : 0;
            PullToRefreshBase.smoothScrollTo(this.pullToRefresh, newScrollVal, smoothScrollDuration);
            if (this.onFinish != null) {
                // Posting rather than calling directly queues onFinish behind work already waiting
                // in the view's message queue.
                this.pullToRefresh.post(this.onFinish);
            }
        }
    }
}
