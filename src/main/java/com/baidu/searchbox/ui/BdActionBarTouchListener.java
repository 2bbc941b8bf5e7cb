/*
 * Feeds touch events on a view into a GestureDetector and returns its answer as whether the event
 * was consumed. When the patch hook is installed and returns a result, that boolean is used
 * instead.
 */
package com.baidu.searchbox.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class BdActionBarTouchListener implements View.OnTouchListener {
    // Runtime patch hook; when set, it may take over the methods of this class.
    public static Interceptable $ic;
    public final BdActionBar actionBar;
    /**
     * Built by the caller; this listener only forwards events to it.
     */
    public final GestureDetector gestureDetector;

    public BdActionBarTouchListener(BdActionBar actionBar, GestureDetector gestureDetector) {
        this.actionBar = actionBar;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(7768, this, v, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Returning false for a down event tells Android the touch was not consumed, so the rest
        // of that gesture may not reach this listener.
        return gestureDetector.onTouchEvent(event);
    }
}
