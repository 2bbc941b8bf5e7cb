/*
 * Carries one info string for a view tag to JS as VideoPlayerInfoEvent, which the manager maps to
 * the onNotifyPlayerInfo prop. The payload is a map with a single playerInfo key, read when
 * dispatch runs. setPlayerInfo must therefore be called before dispatching, and a null emitter
 * sends nothing.
 */
package com.baidu.searchbox.reactnative.views.video.events;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class PlayerInfoEvent extends Event<PlayerStatusEvent> {
    public String playerInfo;

    public PlayerInfoEvent(int viewTag) {
        super(viewTag);
    }

    @Override
    public String getEventName() {
        return "VideoPlayerInfoEvent";
    }

    @Override
    public void dispatch(RCTEventEmitter eventEmitter) {
        if (eventEmitter != null) {
            eventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
        }
    }

    public void setPlayerInfo(String info) {
        this.playerInfo = info;
    }

    private WritableMap serializeEventData() {
        WritableMap map = Arguments.createMap();
        map.putString("playerInfo", playerInfo);
        return map;
    }
}
