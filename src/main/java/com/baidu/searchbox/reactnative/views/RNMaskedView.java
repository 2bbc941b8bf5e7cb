/*
 * A React Native root view that, by default, reports every touch it receives as consumed.
 * setInterceptTouchEvent can turn this off, and then touches whose JS target is the root view
 * itself are left unconsumed. Each method first offers the call to the static $ic interceptor and
 * returns the interceptor's result whenever that result is non-null.
 */
package com.baidu.searchbox.reactnative.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.react.RNRuntime;
import com.facebook.react.ReactRootView;

public class RNMaskedView extends ReactRootView {
    public static Interceptable $ic;
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;
    /**
     * Read by onTouchEvent on every event; while true, onTouchEvent returns true whatever the JS
     * target is.
     */
    public boolean mInterceptTouchEvent = true;

    public RNMaskedView(Context context) {
        super(context);
    }

    public RNMaskedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RNMaskedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(41149, this, motionEvent);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The superclass return value is discarded, so only the expression below decides whether
        // the event counts as consumed.
        super.onTouchEvent(motionEvent);
        // Consume the event unless interception is off and JS targeted the root view itself.
        return mInterceptTouchEvent || mJSTouchDispatcher.getTargetTag() != getRootViewTag();
    }

    public void setInterceptTouchEvent(boolean flag) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(41151, this, flag) != null) {
            return;
        }
        mInterceptTouchEvent = flag;
        if (DEBUG) {
            Log.d("RNMaskedView", "current mInterceptTouchEvent=" + mInterceptTouchEvent);
        }
    }
}
