package com.baidu.searchbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical linear layout that scrolls its rows under a vertical drag when they are taller than
 * the layout; the scroll stays between the top row and the bottom of the last one.
 */
public class ScrollLinearLayout extends LinearLayout {
    private final int mTouchSlop;
    private float mLastY;
    private float mDownY;
    private boolean mDragging;

    public ScrollLinearLayout(Context context) {
        this(context, null);
    }

    public ScrollLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            if (((LayoutParams) getChildAt(i).getLayoutParams()).weight > 0) {
                // A row with a weight shares out the layout's own height.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
        }
        // Rows keep their own height, so those past the layout's bottom can be scrolled to.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getMeasuredWidth(), resolveSize(getMeasuredHeight(), heightMeasureSpec));
    }

    private int getMaxScrollY() {
        int bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            bottom = Math.max(bottom, getChildAt(i).getBottom());
        }
        return Math.max(0, bottom + getPaddingBottom() - getHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && getMaxScrollY() > 0 && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
            default:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                return getMaxScrollY() > 0 || super.onTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                int target = getScrollY() + (int) (mLastY - ev.getY());
                mLastY = ev.getY();
                scrollTo(0, Math.max(0, Math.min(getMaxScrollY(), target)));
                return true;
            default:
                mDragging = false;
                return super.onTouchEvent(ev);
        }
    }
}
