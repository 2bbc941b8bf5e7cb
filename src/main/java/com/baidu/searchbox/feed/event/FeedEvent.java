package com.baidu.searchbox.feed.event;

import com.baidu.searchbox.bus.event.TypedEvent;

public class FeedEvent extends TypedEvent {
    /**
     * Adds nothing to TypedEvent; the type is passed straight through.
     */
    public FeedEvent(int type) {
        super(type);
    }
}
