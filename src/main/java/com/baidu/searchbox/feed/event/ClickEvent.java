/*
 * A BaseEvent for clicks; it passes model, type and channel id straight to BaseEvent.
 */
package com.baidu.searchbox.feed.event;

import com.baidu.searchbox.feed.model.FeedBaseModel;

public class ClickEvent extends BaseEvent {

    public ClickEvent(FeedBaseModel model, String type, String channelId) {
        super(model, type, channelId);
    }
}
