/*
 * Handles a click on a child of the horizontal row. When the presenter's directOpen flag is set it
 * hands the click to the holder's own onClick; otherwise it posts an ItemViewHolder message on
 * RxBus with type 1, the clicked position, the feed model and its channel id.
 */
package com.baidu.searchbox.feed.template;

import android.view.View;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.feed.event.ItemViewHolder;
import com.baidu.searchbox.feed.template.interfaces.ViewClickCallback;

public class FeedItemClickHandler implements ViewClickCallback {
    public final FeedHScrollStatsView holder;

    public FeedItemClickHandler(FeedHScrollStatsView holder) {
        this.holder = holder;
    }

    @Override
    public void onChildClick(int itemPosition, View view) {
        if (holder.presenter.directOpen) {
            holder.onClick(holder);
        } else {
            ItemViewHolder msg = new ItemViewHolder(1);
            msg.type = 1;
            msg.position = itemPosition;
            msg.object = holder.presenter.feedModel;
            msg.label = holder.presenter.feedModel.channelId;
            RxBus.send(msg);
        }
    }
}
