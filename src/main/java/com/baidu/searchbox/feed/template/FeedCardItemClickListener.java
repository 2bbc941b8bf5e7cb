/*
 * Routes a tap on one item of a horizontal card list: if the card's presenter shows a title, the
 * tap counts as a click on the whole card. Otherwise an ItemViewHolder of type 5 is posted on
 * RxBus, carrying the position, the feed model and its channel id.
 */
package com.baidu.searchbox.feed.template;

import android.view.View;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.feed.event.ItemViewHolder;
import com.baidu.searchbox.feed.template.interfaces.ViewClickCallback;

/**
 *  Handles clicks on the items of the horizontal card list.
 *
 */
public class FeedCardItemClickListener implements ViewClickCallback {

    public final FeedRecyclerCardView cardView;

    public FeedCardItemClickListener(final FeedRecyclerCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onChildClick(int position, final View view) {
        if (cardView.presenter.showTitle) {
            cardView.onClick(cardView);
        } else {
            ItemViewHolder holder = new ItemViewHolder(5);
            holder.type = 5;
            holder.position = position;
            holder.object = cardView.presenter.feedModel;
            holder.label = cardView.presenter.feedModel.channelId;

            RxBus.post(holder);
        }

    }

}
