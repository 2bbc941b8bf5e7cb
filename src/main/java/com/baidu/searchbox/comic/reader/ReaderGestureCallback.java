/*
 * Gesture hooks for reader content; implementations return whether a scale, double tap or single
 * tap was consumed.
 */
package com.baidu.searchbox.comic.reader;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Callback for content gesture
 */
public interface ReaderGestureCallback {
    public boolean onScale(ScaleGestureDetector detector);

    public boolean onDoubleTap(MotionEvent e);

    public boolean onSingleTapUp(MotionEvent e);
}
