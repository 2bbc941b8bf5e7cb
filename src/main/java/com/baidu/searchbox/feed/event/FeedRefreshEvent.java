/*
 * TypedEvent subclass adding nothing beyond the type passed to its constructor.
 */
package com.baidu.searchbox.feed.event;

import com.baidu.searchbox.bus.event.TypedEvent;

public class FeedRefreshEvent extends TypedEvent {
    public FeedRefreshEvent(int type) {
        super(type);
    }
}
