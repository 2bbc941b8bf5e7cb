/*
 * Stand-in for React Native's JavaScript runtime (com.facebook.react), which no registry serves in a
 * form that runs here. No JavaScript engine is loaded: no React context is ever created, so the
 * app's pages take their own fallback path.
 */
package com.facebook.react.uimanager.events;

/** An event a native view sends to JavaScript. */
public abstract class Event<T extends Event> {
    private final int mViewTag;

    protected Event(int viewTag) {
        mViewTag = viewTag;
    }

    public final int getViewTag() {
        return mViewTag;
    }

    public abstract String getEventName();

    /** Whether a newer event for the same view and name may replace this one before dispatch. */
    public boolean canCoalesce() {
        return true;
    }

    public abstract void dispatch(RCTEventEmitter rctEventEmitter);
}
