/*
 * Stand-in for React Native's JavaScript runtime (com.facebook.react), which no registry serves in a
 * form that runs here. No JavaScript engine is loaded: no React context is ever created, so the
 * app's pages take their own fallback path.
 */
package com.facebook.react.views.scroll;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/** A scroll of a native list, sent to JavaScript as "topScroll" with its offset and sizes. */
public class ScrollEvent extends Event<ScrollEvent> {
    private final ScrollEventType mType;
    private final int mScrollX;
    private final int mScrollY;
    private final int mContentWidth;
    private final int mContentHeight;
    private final int mWidth;
    private final int mHeight;

    private ScrollEvent(int viewTag, ScrollEventType type, int scrollX, int scrollY, float xVelocity,
            float yVelocity, int contentWidth, int contentHeight, int width, int height) {
        super(viewTag);
        mType = type;
        mScrollX = scrollX;
        mScrollY = scrollY;
        mContentWidth = contentWidth;
        mContentHeight = contentHeight;
        mWidth = width;
        mHeight = height;
    }

    public static ScrollEvent obtain(int viewTag, ScrollEventType type, int scrollX, int scrollY,
            float xVelocity, float yVelocity, int contentWidth, int contentHeight, int width, int height) {
        return new ScrollEvent(viewTag, type, scrollX, scrollY, xVelocity, yVelocity, contentWidth,
                contentHeight, width, height);
    }

    @Override
    public String getEventName() {
        return "topScroll";
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        WritableMap offset = Arguments.createMap();
        offset.putInt("x", mScrollX);
        offset.putInt("y", mScrollY);
        WritableMap event = Arguments.createMap();
        event.putMap("contentOffset", offset);
        event.putInt("contentWidth", mContentWidth);
        event.putInt("contentHeight", mContentHeight);
        event.putInt("width", mWidth);
        event.putInt("height", mHeight);
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), event);
    }
}
