/*
 * A BaseEvent for exposure; it passes item, type and channel id straight to BaseEvent.
 */
package com.baidu.searchbox.feed.event;

import com.baidu.searchbox.feed.model.FeedBaseModel;

public class ExposeEvent extends BaseEvent {
    public ExposeEvent(FeedBaseModel item, String type, String channelId) {
        super(item, type, channelId);
    }
}
