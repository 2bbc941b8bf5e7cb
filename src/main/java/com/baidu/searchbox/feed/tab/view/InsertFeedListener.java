/*
 * Bridges the data manager's video recommendation callback to the owning FeedTabChannelView. Each
 * result group and the item it was requested for go to onInsertFeed, which inserts the group's
 * items after that item. The owner creates one instance and keeps it in its insertListener field.
 */
package com.baidu.searchbox.feed.tab.view;

import com.baidu.searchbox.feed.data.FeedDataManager;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedModelGroup;
import com.baidu.titan.runtime.Interceptable;

public class InsertFeedListener implements FeedDataManager.VideoRecommendCallback {
    public static Interceptable $ic;
    public final FeedTabChannelView owner;

    public InsertFeedListener(FeedTabChannelView feedTabChannelView) {
        this.owner = feedTabChannelView;
    }

    @Override
    public void onVideoRecommended(FeedModelGroup feedModelGroup, FeedBaseModel feedBaseModel) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(12274, this, feedModelGroup, feedBaseModel) == null) {
            FeedTabChannelView.onInsertFeed(this.owner, feedModelGroup, feedBaseModel);
        }
    }
}
