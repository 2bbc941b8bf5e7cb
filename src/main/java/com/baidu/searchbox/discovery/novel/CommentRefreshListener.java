/*
 * Connects pull-to-refresh on the comment list to loading. Pulling up loads comments through the
 * activity, while pulling down only calls $ic when it is set.
 */
package com.baidu.searchbox.discovery.novel;

import android.widget.ListView;

import com.baidu.searchbox.ui.pullrefresh.PullToRefreshBase;
import com.baidu.titan.runtime.Interceptable;

/**
 * pull up/down load data
 */
public class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    public static Interceptable $ic;
    public final DiscoveryNovelCommentActivity activity;

    public CommentRefreshListener(final DiscoveryNovelCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // The interceptable's result is ignored, and no comments are reloaded on pull-down.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(48561, this, refreshView);
        }
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48562, this, refreshView) == null) {
            // This is the same load call used by the comment tap and the user-name response.
            DiscoveryNovelCommentActivity.loadComments(activity);
        }
    }
}
