/*
 * Click handler for the more button of a MoreCardTemplate. It runs the block's further command in
 * the template's context through the feed context, then has the template send its more-click
 * statistics event for the bound feed model.
 */
package com.baidu.searchbox.feed.template;

import android.view.View;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemDataBlock;

public class MoreButtonClickListener implements View.OnClickListener {
    public final FeedItemDataBlock videoModel;
    public final FeedBaseModel feedModel;
    public final MoreCardTemplate owner;

    public MoreButtonClickListener(MoreCardTemplate moreCardTemplate, FeedItemDataBlock newsModel, FeedBaseModel feedModel) {
        this.owner = moreCardTemplate;
        videoModel = newsModel;
        this.feedModel = feedModel;
    }

    @Override
    public void onClick(View v) {
        FeedState.getFeedContext().invokeCommand(owner.getContext(), videoModel.further.cmd);
        MoreCardTemplate.reportMoreClick(owner, feedModel);
    }
}
