/*
 * Wraps a GestureDetector so a view can pass each touch event, together with a listener, to
 * handleTouchEvent. Only long presses are forwarded to that listener. Every other gesture callback
 * does nothing and returns false, so the result of handleTouchEvent comes from the detector with
 * these callbacks declining to handle the gesture.
 */
package com.baidu.searchbox.video.videoplayer.ui.full;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Simple wrapper for gesture detector that forwards long presses.
 */
public class GestureHelper implements GestureDetector.OnGestureListener {
    public static interface LongPressListener {
        public void onLongPress(MotionEvent event);
    }

    public GestureDetector mGestureDetector;

    public LongPressListener longPressListener;

    public GestureHelper(Context context) {
        mGestureDetector = new GestureDetector(context, this);
        // Long-press detection is switched on explicitly, since forwarding long presses is this
        // helper's only job.
        mGestureDetector.setIsLongpressEnabled(true);
    }

    // Just call this in on touch
    public boolean handleTouchEvent(MotionEvent event, LongPressListener listener) {
        // The listener is replaced on every call, so a long press goes to whichever listener came
        // with the latest event.
        longPressListener = listener;
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent arg0) {
        // Returning false makes handleTouchEvent report a down event as unhandled; the detector
        // still starts its long-press timer on that down.
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        if (longPressListener != null) {
            longPressListener.onLongPress(event);
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent arg0) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent arg0) {
        return false;
    }

}
