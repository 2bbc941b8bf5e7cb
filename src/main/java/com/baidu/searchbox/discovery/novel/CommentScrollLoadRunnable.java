/*
 * Applies a scroll-load setting to the comment pull-to-refresh list when run, so the change can be
 * posted and made later.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.ui.pullrefresh.PullToRefreshListView;
import com.baidu.titan.runtime.Interceptable;

//是否可滑动加载更多
public class CommentScrollLoadRunnable implements Runnable {
    public static Interceptable $ic;
    public final DiscoveryNovelCommentActivity activity;
    public final PullToRefreshListView listView;
    /**
     * Passed to setScrollLoadEnabled as is; it is fixed when the runnable is built.
     */
    public final boolean scrollLoadEnabled;

    public CommentScrollLoadRunnable(final DiscoveryNovelCommentActivity activity, final PullToRefreshListView listView, final boolean scrollLoadEnabled) {
        this.activity = activity;
        this.listView = listView;
        this.scrollLoadEnabled = scrollLoadEnabled;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(48818, this) == null) {
            listView.setScrollLoadEnabled(scrollLoadEnabled);
        }
    }
}
