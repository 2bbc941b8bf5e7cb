/*
 * Carries a list view's visible-row and changed-row maps to JavaScript as the onChangeVisibleRows
 * event on the view given by viewTag. Both maps start empty, setRows replaces them as a pair, and
 * dispatch wraps each one under the section key "0" before sending.
 */
package com.baidu.searchbox.reactnative.listview;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * BDListView中处理可见范围内view变化的event，不要改动。
 *
 */
public class VisibleRowsEvent extends Event<VisibleRowsEvent> {
    public WritableMap visibleRows = null;
    public WritableMap changedRows = null;

    public VisibleRowsEvent(int viewTag){
        super(viewTag);
        visibleRows = Arguments.createMap();
        changedRows = Arguments.createMap();
    }

    @Override
    public String getEventName() {
        return "onChangeVisibleRows";
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        if (rctEventEmitter != null) {
            rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
        }
    }

    public void setRows(WritableMap visibleRows, WritableMap changedRows){
        // The call is ignored unless both maps are given, so the two are always replaced together.
        if(visibleRows != null && changedRows != null) {
            this.visibleRows = visibleRows;
            this.changedRows = changedRows;
        }
    }

    private WritableMap serializeEventData() {
        WritableMap eventData = Arguments.createMap();
        WritableMap visableMap = Arguments.createMap();
        WritableMap sectionChangeMap = Arguments.createMap();

        // Nesting under "0" presents all rows as section 0, giving {visibleRows:{"0":...},
        // changedRows:{"0":...}}.
        visableMap.putMap("0", visibleRows);
        sectionChangeMap.putMap("0", changedRows);

        eventData.putMap("visibleRows", visableMap);
        eventData.putMap("changedRows", sectionChangeMap);

        return eventData;
    }
}
