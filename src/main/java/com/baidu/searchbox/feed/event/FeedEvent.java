package com.baidu.searchbox.feed.event;

import com.baidu.searchbox.bus.event.TypedEvent;

public class FeedEvent extends TypedEvent {
    /** The tab the event is about, as its position in the tab list. */
    public int tabIndex;
    /** The event's payload, such as the id of the tab to show. */
    public Object obj;
    /** An extra argument of the event. */
    public int arg1;

    /**
     * Adds nothing to TypedEvent; the type is passed straight through.
     */
    public FeedEvent(int type) {
        super(type);
    }
}
