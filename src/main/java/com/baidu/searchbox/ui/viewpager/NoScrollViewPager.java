/*
 * Stops the pager's swiping on demand: while noScroll is set, it neither intercepts nor handles
 * touches, so only calls like setCurrentItem turn pages.
 */
package com.baidu.searchbox.ui.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** ViewPager that can be kept from swiping. */
public class NoScrollViewPager extends ViewPager {
    /**
     * False by default, so a new pager swipes as usual.
     */
    private boolean noScroll;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit skips the ViewPager's drag tracking, so touches reach the page's
        // children.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}
