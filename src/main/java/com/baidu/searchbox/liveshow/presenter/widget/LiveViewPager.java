/*
 * A ViewPager that takes a gesture away from its children as soon as the gesture turns mainly
 * horizontal, using the system touch slop as the threshold.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class LiveViewPager extends ViewPager {

    public float mDownX;
    public float mDownY;
    public float mTouchSlop;

    public LiveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration viewConfig = ViewConfiguration.get(context);
        mTouchSlop = viewConfig.getScaledTouchSlop();
    }

    /**
     * Down records the start point. A move intercepts when horizontal travel exceeds vertical
     * travel and reaches the slop: with slop 16, dx 20 and dy 5 return true, while dx 20 and dy 30
     * fall through to the pager's own check.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = Math.abs(mDownX - event.getX());
                float deltaY = Math.abs(mDownY - event.getY());
                if (deltaX > deltaY && deltaX >= mTouchSlop) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
