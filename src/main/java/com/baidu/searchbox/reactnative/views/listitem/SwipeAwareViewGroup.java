package com.baidu.searchbox.reactnative.views.listitem;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.react.views.view.ReactViewGroup;

/**
 * ViewGroup to identify horizontal swiping Gesture and disallow any of its parent from
 * consuming touch events If the gesture is identified as a horizontal gesture. This
 * allows child view swipeable horizontally.
 * <p/>
 * Order of Touch Event:
 * When Touch Event(ACTION_DOWN, ACTION_MOVE) is passed to a ViewGroup,'
 * the ViewGroup first checks for interception, if it doesnot  intercepts,
 * the touch event is passed to its child for consuming.
 * Child can request the parent's ViewGroup not to intercept the touch event.
 */
public class SwipeAwareViewGroup extends ReactViewGroup {
    public static Interceptable $ic;
    /**
     * Set once a move qualifies as horizontal. It is cleared on down, up, cancel and any other
     * action.
     */
    public boolean swiping;
    public Point downPoint;
    public int mTouchSlop;

    public SwipeAwareViewGroup(Context context) {
        super(context);
        init();
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(41325, this) != null) {
            return;
        }
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        downPoint = new Point();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(41326, this, ev);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return handleTouch(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(41327, this, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return handleTouch(event);
    }

    /**
     * Decides the direction once the finger has moved at least the touch slop on either axis. With
     * a slop of 8, dx 10 and dy 4 marks a swipe, while dx 5 and dy 9 does not. Ties count as
     * horizontal. A vertical move leaves swiping unchanged, so a swipe already detected stays on
     * until the gesture ends.
     */
    private void handleTouchMove(MotionEvent ev) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41323, this, ev) != null) {
            return;
        }
        int dx = Math.abs((int) ev.getX() - downPoint.x);
        int dy = Math.abs((int) ev.getY() - downPoint.y);
        if (dx >= mTouchSlop || dy >= mTouchSlop) {
            if (dx >= dy) {
                swiping = true;
                requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    /**
     * Shared by intercept and touch handling. Once swiping, onInterceptTouchEvent returns true and
     * takes the rest of the gesture from the children. getAction() is not masked, so
     * secondary-pointer actions fall to default and end the swipe.
     */
    private boolean handleTouch(MotionEvent ev) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(41322, this, ev);
            if (result != null) {
                return result.booleanValue;
            }
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                swiping = false;
                downPoint.x = (int) ev.getX();
                downPoint.y = (int) ev.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                handleTouchMove(ev);
                break;
            default:
                swiping = false;
                break;
        }
        return swiping;
    }
}
