/*
 * Wraps a GestureDetector and forwards only long presses, to the listener passed with the most
 * recent dispatchTouch call. Every other gesture callback does nothing and returns false.
 */
package com.baidu.searchbox.fileviewer.pop;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 用来接收手势输入，目前只支持长按手势
 */
public class PopGestureHelper implements GestureDetector.OnGestureListener {

    public interface LongPressListener {

        public void onLongPress(MotionEvent e);
    }

    public LongPressListener longPressListener;

    public GestureDetector mGestureDetector;

    public PopGestureHelper(Context context) {
        mGestureDetector = new GestureDetector(context, this);
        mGestureDetector.setIsLongpressEnabled(true);
    }

    public boolean dispatchTouch(MotionEvent e, LongPressListener listener) {
        // The listener is replaced on every call. A helper shared by several views therefore
        // reports to whichever view dispatched the last event.
        this.longPressListener = listener;
        return mGestureDetector.onTouchEvent(e);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false here only affects the value dispatchTouch returns. The detector still
        // schedules the long press on DOWN, because setIsLongpressEnabled(true) was set.
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * 长按时回调监听者
     * 
     * @param e
     */
    @Override
    public void onLongPress(MotionEvent e) {
        if (longPressListener != null) {
            longPressListener.onLongPress(e);
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
