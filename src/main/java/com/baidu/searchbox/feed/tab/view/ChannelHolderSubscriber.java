/*
 * Forwards each ChannelHolder bus event to the page view's load-more handler, with no channel
 * filter.
 */
package com.baidu.searchbox.feed.tab.view;

import com.baidu.searchbox.feed.event.ChannelHolder;

import rx.functions.Action1;

/**
 * Forwards ChannelHolder bus events to the page view
 */
public class ChannelHolderSubscriber implements Action1 {

    public final BaseFeedPageView pageView;

    public ChannelHolderSubscriber(BaseFeedPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void call(Object o) {
        // The cast is unchecked, so any other event type throws ClassCastException.
        onChannelHolder((ChannelHolder) o);
    }

    public void onChannelHolder(ChannelHolder holder) {
        pageView.onLoadMoreRequest(holder);
    }
}
