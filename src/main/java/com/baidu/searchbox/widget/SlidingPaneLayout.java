package com.baidu.searchbox.widget;

import android.content.Context;
import android.os.Parcel;
import android.support.v4.view.AbsSavedState;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The support library's sliding pane, in which a slide may start only from the left part of the
 * view: the part's width is the view's width times the slide region factor (1 = anywhere).
 */
public class SlidingPaneLayout extends android.support.v4.widget.SlidingPaneLayout {
    private double mSlideRegionFactor = 1.0d;
    private boolean mDownOutsideRegion;

    public SlidingPaneLayout(Context context) {
        super(context);
    }

    public SlidingPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingPaneLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The share of the width, from the left edge, in which a slide may start. */
    public void setCanSlideRegionFactor(double factor) {
        mSlideRegionFactor = factor;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownOutsideRegion = ev.getX() > getWidth() * mSlideRegionFactor;
        }
        // A gesture that began outside the region is left to the children.
        if (mDownOutsideRegion) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** The saved state of a pane, read back from a Parcel by SavedStateCreator. */
    public static class SavedState extends AbsSavedState {
        public SavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
        }
    }
}
