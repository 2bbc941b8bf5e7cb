package com.baidu.searchbox.discovery.picture.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A {@link ViewPager} that lets a {@link BdImageViewTouch} child decide whether
 * it can still scroll its image before the pager takes the drag.
 */

public class BdImageViewTouchViewPager extends ViewPager {

    public BdImageViewTouchViewPager(Context context) {
        super(context);
    }

    public BdImageViewTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Returning true keeps the pager from taking the drag, so the image decides and its
        // children are not searched.
        if (v instanceof BdImageViewTouch) {
            return ((BdImageViewTouch) v).canScrollImage(dx);
        } else {
            return super.canScroll(v, checkV, dx, x, y);
        }
    }
}
