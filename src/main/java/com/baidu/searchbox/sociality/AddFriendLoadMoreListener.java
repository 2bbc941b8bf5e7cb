/*
 * Bridges the sticky list's load-more event to the add-friend screen: each onLoadMore call asks
 * the held AddFriendActivity to load its next page and records a statistics event, unless a set
 * $ic interceptor returns non-null first.
 */
package com.baidu.searchbox.sociality;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.ui.stickylistheader.widget.OnLoadMoreListener;
import com.baidu.titan.runtime.Interceptable;

public class AddFriendLoadMoreListener implements OnLoadMoreListener {
    public static Interceptable $ic;
    public final AddFriendActivity activity;

    public AddFriendLoadMoreListener(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47875, this) == null) {
            AddFriendActivity.loadNextPage(activity);
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "018829");
        }
    }

}
