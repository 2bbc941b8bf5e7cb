/*
 * Carries a player status string for one view tag to JS as VideoPlayerEvent, delivered to the
 * onPlayerStatusChanged prop. serializeEventData wraps the string under playerStatus only when
 * dispatch runs, so setPlayerStatus must come before dispatching. A null emitter means nothing is
 * sent.
 */
package com.baidu.searchbox.reactnative.views.video.events;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class PlayerStatusEvent extends Event<PlayerStatusEvent> {
    public String playerStatus;

    public PlayerStatusEvent(int viewTag) {
        super(viewTag);
    }

    @Override
    public String getEventName() {
        return "VideoPlayerEvent";
    }

    @Override
    public void dispatch(RCTEventEmitter eventEmitter) {
        if (eventEmitter != null) {
            eventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
        }
    }

    public void setPlayerStatus(String status) {
        this.playerStatus = status;
    }

    private WritableMap serializeEventData() {
        WritableMap event = Arguments.createMap();
        event.putString("playerStatus", playerStatus);
        return event;
    }
}
