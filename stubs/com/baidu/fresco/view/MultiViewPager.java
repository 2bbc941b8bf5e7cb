/**
 * Stand-in for the pager of the maker's Fresco photo view library (not served by any registry):
 * the pages are shown by the support library's ViewPager, which carries every member the callers
 * use (adapter, current item, page margin, transformer, change listeners).
 */
package com.baidu.fresco.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class MultiViewPager extends ViewPager {
    public MultiViewPager(Context context) {
        super(context);
    }

    public MultiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
