/*
 * A ViewPager that can ignore touches, interception and key events, and that tells a
 * LockScreenPageCallback when a finished swipe matches a direction code while isLastPage is set.
 * On each touch-up, the movement since the touch-down is classified by SwipeDirectionUtil, but
 * only when both axes moved more than 8 px. isLastPage and the listener are set from outside the
 * class and only read here. Exceptions from the base pager's touch handling are caught and
 * printed, and the event is then reported as unhandled.
 */
package com.baidu.searchbox.lockscreen.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.baidu.searchbox.lockscreen.LockScreenPageCallback;
import com.baidu.searchbox.lockscreen.util.LockScreenUtil;
import com.baidu.searchbox.lockscreen.util.SwipeDirectionUtil;

/**
 * A ViewPager whose swiping and key paging can be switched off. It calls listener.requestCards()
 * for one particular swipe direction when isLastPage is true.
 */
public class LockScreenViewPager extends ViewPager {
    public static boolean DEBUG = LockScreenUtil.GLOBAL_DEBUG;
    public LockScreenPageCallback listener;
    public boolean isLastPage;
    public float downX;
    public float downY;
    public boolean scrollEnabled;

    public LockScreenViewPager(Context context) {
        super(context);
        this.isLastPage = false;
        this.downX = 0.0f;
        this.downY = 0.0f;
        this.scrollEnabled = true;
    }

    public LockScreenViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.isLastPage = false;
        this.downX = 0.0f;
        this.downY = 0.0f;
        this.scrollEnabled = true;
        // Only this constructor keeps three pages on each side alive; the one-argument constructor
        // leaves the default limit.
        setOffscreenPageLimit(3);
    }

    public void setmListener(LockScreenPageCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean z = false;
        if (!this.scrollEnabled) {
            // When scrolling is disabled, the event goes unhandled here and the base pager never
            // sees it.
            return false;
        }
        try {
            float lastX = event.getX();
            float lastY = event.getY();
            switch (event.getAction()) {
                case 0:
                    this.downX = lastX;
                    this.downY = lastY;
                    if (DEBUG) {
                        Log.e("Tag", "=======按下时X：" + lastX);
                        Log.e("Tag", "=======按下时Y：" + lastY);
                        break;
                    }
                    break;
                case 1:
                    if (DEBUG) {
                        Log.e("Tag", "=======抬起时X：" + lastX);
                        Log.e("Tag", "=======抬起时Y：" + lastY);
                    }
                    float xValue = lastX - this.downX;
                    float yValue = lastY - this.downY;
                    // Both axes must exceed 8 px; for example, a swipe with dx −120 and dy 5 is
                    // not classified at all.
                    if (Math.abs(xValue) > 8.0f && Math.abs(yValue) > 8.0f) {
                        switch (SwipeDirectionUtil.getSwipeDirection(xValue, yValue)) {
                            // If the last-page or listener condition fails, control falls into the
                            // default case and nothing is requested.
                            case 108:
                                if (this.isLastPage && this.listener != null) {
                                    if (DEBUG) {
                                        Log.e("Tag", "当前页是最后一页时，再往左滑动 发起请求！");
                                    }
                                    this.listener.requestCards();
                                    break;
                                }
                            default:
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }
            // The base pager still gets every event, including the one that triggered
            // requestCards, so paging and settling continue normally.
            z = super.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return z;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean z = false;
        try {
            // When disabled, the pager never intercepts, so child views receive every touch.
            if (this.scrollEnabled && super.onInterceptTouchEvent(event)) {
                z = true;
            }
            return z;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return z;
        }
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When disabled, key events are not dispatched at all, so they neither page nor reach
        // child views.
        return this.scrollEnabled && super.dispatchKeyEvent(event);
    }
}
