/*
 * A ViewPager whose swiping can be switched off. While canScroll is false it neither intercepts
 * nor handles touch events, so children still receive touches but the pages cannot be dragged.
 */
package com.baidu.searchbox.comic.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FlexibleViewPager extends ViewPager {
    public boolean canScroll = true;

    public FlexibleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll ? super.onTouchEvent(ev) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll ? super.onInterceptTouchEvent(ev) : false;
    }
}
