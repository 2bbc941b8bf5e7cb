/*
 * Draws one drawable under the tab of the current page and slides it between tabs while a
 * ViewPager scrolls. setViewPager registers this view as the pager's page listener. onPageScrolled
 * and onPageSelected then update the current page and offset, and onDraw turns these into the
 * drawable's bounds. Every page event is then handed on to the optional listener. Only the current
 * page is saved across instance state, and the offset is not kept.
 */
package com.baidu.searchbox.discovery.novel.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a drawable under the current page's tab and moves it while the pager scrolls. The pager's
 * page events are passed on to the listener set here.
 */
public class NovelDrawablePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;

    private ViewPager.OnPageChangeListener mListener;

    private Drawable mIndicatorDrawable;

    private boolean mWrapTab;

    /**
     * Page the indicator sits on. Together with mPageOffset it gives the drawn position.
     */
    private int mCurrentPage;

    /**
     * The fraction of the way scrolled from mCurrentPage toward the next page, from 0 up to but
     * not including 1, as ViewPager reports it.
     */
    private float mPageOffset;

    public NovelDrawablePageIndicator(Context context) {
        this(context, null);
    }

    public NovelDrawablePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    /** True: the drawable is as wide as a tab; false: it keeps its own width, centred in the tab. */
    public void setIndicatorWrapTab(boolean wrap) {
        mWrapTab = wrap;
        invalidate();
    }

    public void setIndicatorDrawable(Drawable drawable) {
        mIndicatorDrawable = drawable;
        invalidate();
    }

    /**
     * Any earlier pager is detached first, so only one pager moves the indicator. viewPager must
     * not be null, because it is dereferenced at once.
     */
    public void setViewPager(ViewPager viewPager, int initialPosition) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(initialPosition);
        mCurrentPage = initialPosition;
        mPageOffset = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewPager == null || mViewPager.getAdapter() == null || mIndicatorDrawable == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // The width inside the padding is split equally among the pages. For example, a view 300
        // px wide with no padding and 3 pages gives tabs 100 px wide, and page 1 at offset 0.5
        // puts tabLeft at 150.
        float tabWidth = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / count;
        float tabLeft = getPaddingLeft() + (mCurrentPage + mPageOffset) * tabWidth;
        // A drawable with no intrinsic size, such as a plain colour, falls back to the tab width.
        // Its height likewise falls back to the full view height.
        int drawableWidth = mWrapTab || mIndicatorDrawable.getIntrinsicWidth() <= 0
                ? (int) tabWidth : mIndicatorDrawable.getIntrinsicWidth();
        int drawableHeight = mIndicatorDrawable.getIntrinsicHeight() > 0
                ? mIndicatorDrawable.getIntrinsicHeight() : getHeight();
        // Centres the drawable in the tab and rests its bottom on the bottom padding edge. For
        // example, a 40 px drawable in a 100 px tab starting at 150 gets a left edge of 180.
        int left = (int) (tabLeft + (tabWidth - drawableWidth) / 2);
        int bottom = getHeight() - getPaddingBottom();
        mIndicatorDrawable.setBounds(left, bottom - drawableHeight, left + drawableWidth, bottom);
        mIndicatorDrawable.draw(canvas);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentPage = position;
        mPageOffset = positionOffset;
        invalidate();
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The indicator jumps to the selected page only when no scroll is under way. During a
        // swipe, onPageScrolled already moves it, so setting the page here while the offset is
        // nonzero would make it jump.
        if (mPageOffset == 0f) {
            mCurrentPage = position;
            invalidate();
        }
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.currentPage = mCurrentPage;
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast is unchecked, so the state must come from this class's onSaveInstanceState.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        mCurrentPage = savedState.currentPage;
        requestLayout();
    }

    /** Saved current page of the indicator. */
    public static class SavedState extends BaseSavedState {

        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        int currentPage;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /** Reads the state back; SavedStateCreator passes null for the unused second argument. */
        SavedState(Parcel in, Object unused) {
            // Reads in the same order writeToParcel writes: the super state first, then
            // currentPage.
            super(in);
            currentPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPage);
        }
    }
}
