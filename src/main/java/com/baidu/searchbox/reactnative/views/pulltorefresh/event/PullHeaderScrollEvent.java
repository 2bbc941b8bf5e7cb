/*
 * Carries a pull header's vertical scroll offset to React Native. The caller builds it with a view
 * tag and sets scrollY before it is dispatched. dispatch then sends it under the name
 * pullHeaderScroll, with a map whose single key pullHeaderScrollY holds that offset.
 */
package com.baidu.searchbox.reactnative.views.pulltorefresh.event;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class PullHeaderScrollEvent extends Event<PullHeaderScrollEvent> {
    public int scrollY;

    public PullHeaderScrollEvent(int viewTag) {
        super(viewTag);
    }

    @Override
    public String getEventName() {
        return "pullHeaderScroll";
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // A null emitter drops the event silently instead of throwing.
        if (rctEventEmitter != null)
            rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    /**
     * A new map is built on each dispatch, so it always reflects the scrollY value current at send
     * time.
     */
    private WritableMap serializeEventData() {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putInt("pullHeaderScrollY", scrollY);
        return writableMap;
    }
}
