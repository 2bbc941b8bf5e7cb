/*
 * Carries a feed item, an event type string and a channel id, all public and set once by the
 * constructor.
 */
package com.baidu.searchbox.feed.event;

import com.baidu.searchbox.feed.model.FeedBaseModel;

public class BaseEvent {
    public FeedBaseModel item;
    public String type;
    public String channelId;

    public BaseEvent(FeedBaseModel item, String type, String channelId) {
        this.item = item;
        this.type = type;
        this.channelId = channelId;
    }
}
