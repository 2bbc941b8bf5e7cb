/*
 * Forwards each ItemViewHolder bus event to the page view's item view handler without filtering;
 * the unchecked cast throws ClassCastException for any other event type.
 */
package com.baidu.searchbox.feed.tab.view;

import com.baidu.searchbox.feed.event.ItemViewHolder;

import rx.functions.Action1;

/**
 * Forwards ItemViewHolder bus events to the page view
 */
public class ItemViewHolderSubscriber implements Action1 {
    public final BaseFeedPageView pageView;

    public ItemViewHolderSubscriber(BaseFeedPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void call(Object o) {
        onItemViewHolder((ItemViewHolder) o);
    }

    public void onItemViewHolder(ItemViewHolder holder) {
        pageView.onItemViewEvent(holder);
    }
}
