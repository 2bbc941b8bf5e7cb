/*
 * Ends the pull-to-refresh state of the comment list when run by calling onRefreshComplete, so a
 * refresh started by a pull can be closed from wherever the runnable is posted.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.ui.pullrefresh.PullToRefreshListView;
import com.baidu.titan.runtime.Interceptable;

//停止刷新
public class CommentStopRefreshRunnable implements Runnable {
    public static Interceptable $ic;
    public final DiscoveryNovelCommentActivity activity;
    public final PullToRefreshListView listView;

    public CommentStopRefreshRunnable(final DiscoveryNovelCommentActivity activity, final PullToRefreshListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(48820, this) == null) {
            // Skipped when $ic answers non-null.
            listView.onRefreshComplete();
        }
    }
}
