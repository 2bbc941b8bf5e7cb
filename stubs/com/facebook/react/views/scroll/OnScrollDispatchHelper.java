/*
 * Stand-in for React Native's JavaScript runtime (com.facebook.react), which no registry serves in a
 * form that runs here. No JavaScript engine is loaded: no React context is ever created, so the
 * app's pages take their own fallback path.
 */
package com.facebook.react.views.scroll;

import android.os.SystemClock;

/**
 * Decides when a scroll is worth an event (a move, at most one per 10 ms) and keeps the fling
 * velocity of the last move, in pixels per millisecond.
 */
public class OnScrollDispatchHelper {
    private static final int MIN_EVENT_SEPARATION_MS = 10;

    private long mLastScrollEventTimeMs = -(MIN_EVENT_SEPARATION_MS + 1);
    private float mXFlingVelocity;
    private float mYFlingVelocity;

    public boolean onScrollChanged(int dx, int dy) {
        long now = SystemClock.uptimeMillis();
        long elapsed = now - mLastScrollEventTimeMs;
        boolean shouldDispatch = (dx != 0 || dy != 0) && elapsed > MIN_EVENT_SEPARATION_MS;
        if (shouldDispatch) {
            mXFlingVelocity = (float) dx / elapsed;
            mYFlingVelocity = (float) dy / elapsed;
            mLastScrollEventTimeMs = now;
        }
        return shouldDispatch;
    }

    public float getXFlingVelocity() {
        return mXFlingVelocity;
    }

    public float getYFlingVelocity() {
        return mYFlingVelocity;
    }
}
