/*
 * Applies a has-more flag to the comment pull-to-refresh list when run, so the call can be posted
 * and made later by whoever runs it.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.ui.pullrefresh.PullToRefreshListView;
import com.baidu.titan.runtime.Interceptable;

/**
 * if has browse next page
 */
public class CommentHasMoreRunnable implements Runnable {
    public static Interceptable $ic;
    public final DiscoveryNovelCommentActivity activity;
    public final PullToRefreshListView listView;
    /**
     * Passed to setHasMoreData as is; it is fixed at construction, so later changes by the caller
     * are not seen.
     */
    public final boolean hasMore;

    public CommentHasMoreRunnable(final DiscoveryNovelCommentActivity activity, final PullToRefreshListView listView, final boolean hasMore) {
        this.activity = activity;
        this.listView = listView;
        this.hasMore = hasMore;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(48816, this) == null) {
            listView.setHasMoreData(hasMore);
        }
    }
}
