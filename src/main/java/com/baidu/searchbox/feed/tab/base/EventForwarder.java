/*
 * Subscriber that casts each stream item to AppEvent and hands it to the fragment's onEvent. An
 * item of any other type fails the cast with ClassCastException.
 */
package com.baidu.searchbox.feed.tab.base;

import com.baidu.searchbox.common.event.AppEvent;

public class EventForwarder implements rx.functions.Action1 {
    public final FeedBaseFragment presenter;

    public EventForwarder(FeedBaseFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        handleEvent((AppEvent) o);
    }

    public void handleEvent(AppEvent event) {
        presenter.onEvent(event);
    }
}
