package com.baidu.searchbox.feed.tab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The pager under the feed's tab bar. Swiping between tabs can be turned off (NONE), for
 * example while a single tab is shown; tabs can still be changed in code.
 */
public class TabViewPager extends ViewPager {

    public enum SwipeDirection {
        ALL,
        NONE
    }

    private SwipeDirection mAllowedSwipeDirection = SwipeDirection.ALL;

    public TabViewPager(Context context) {
        super(context);
    }

    public TabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {
        mAllowedSwipeDirection = direction;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mAllowedSwipeDirection == SwipeDirection.ALL && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mAllowedSwipeDirection == SwipeDirection.ALL && super.onTouchEvent(ev);
    }
}
