/*
 * Click handler for one item of the novel top view. It runs the item's command through the feed
 * context, using the top view's context, then reports the click with the item's position.
 */
package com.baidu.searchbox.feed.template;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemDataNovel.FeedItemDataNovelItem;

/**
 * Perform novel top item action.
 */
public class FeedNovelTopClickListener implements View.OnClickListener {
    public final FeedNovelTopView topView;
    public final FeedItemDataNovelItem novelInfo;
    public final FeedBaseModel feedItem;
    public final int position;

    public FeedNovelTopClickListener(FeedNovelTopView topView, FeedItemDataNovelItem novelInfo, FeedBaseModel feedItem, int position) {
        this.topView = topView;
        this.novelInfo = novelInfo;
        this.feedItem = feedItem;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // An item with a null or empty cmd runs nothing, but the click is still reported below.
        if (!TextUtils.isEmpty(this.novelInfo.cmd)) {
            FeedState.getFeedContext().invokeCommand(this.topView.getContext(), this.novelInfo.cmd);
        }

        topView.reportClick(feedItem, position);
    }
}
