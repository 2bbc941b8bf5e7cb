/*
 * Subscriber that casts each stream item to ItemIdHolder and passes it unchanged to the fragment's
 * onRefreshEvent. Items of other types throw ClassCastException at the cast.
 */
package com.baidu.searchbox.feed.tab.base;

import com.baidu.searchbox.feed.event.ItemIdHolder;

public class FeedEventHandler implements rx.functions.Action1 {
    public final FeedBaseFragment presenter;

    public FeedEventHandler(FeedBaseFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        handleFeedEvent((ItemIdHolder) o);
    }

    public void handleFeedEvent(ItemIdHolder event) {
        presenter.onRefreshEvent(event);
    }
}
