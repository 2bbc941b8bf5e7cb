package com.baidu.searchbox.feed.tab.view;

import android.text.TextUtils;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.feed.data.FeedDataManager;
import com.baidu.searchbox.feed.event.TextHolder;
import com.baidu.searchbox.feed.model.FeedModelGroup;
import com.baidu.titan.runtime.Interceptable;

public class RefreshCompleteListener implements FeedDataManager.HistoryLoadCallback {
    public static Interceptable $ic;
    public final BaseFeedPageView presenter;

    public RefreshCompleteListener(BaseFeedPageView pageView) {
        this.presenter = pageView;
    }

    @Override
    public void onHistoryLoaded(FeedModelGroup feedModelGroup, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(12447, this, feedModelGroup, i) == null) {
            // Paging is re-enabled before the group is handled, so the next scroll to the footer
            // can load more. The load state becomes -1 after it, so the first load still tells the
            // home (RetryHolder) that the feed has come.
            this.presenter.hasMoreData = true;
            this.presenter.onRefreshResult(feedModelGroup, -1);
            this.presenter.setLoadState(-1);
            this.presenter.pullToRefreshView.setRefreshSource("");
            this.presenter.setAppStartTime(System.currentTimeMillis());
            this.presenter.reportPageInterval();
            // Only channel "1" sends the "command_restart" command event.
            if (TextUtils.equals(this.presenter.mChannelId, "1")) {
                RxBus.unregisterInternal(new TextHolder("command_restart"));
            }
        }
    }
}
