/*
 * Scrolls its content sideways by calling scrollTo whenever the children extend past the right
 * edge. onInterceptTouchEvent lets taps reach the children and takes over the gesture only after a
 * horizontal move beyond the touch slop. onTouchEvent then turns each later move into a clamped
 * scroll. Both methods share mDownX, mLastX and mDragging.
 */
package com.baidu.searchbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A horizontal linear layout that scrolls its items under a horizontal drag when they are wider
 * than the layout; the scroll stays between the first item and the right of the last one.
 */
public class HorizontalScrollLinearLayout extends LinearLayout {
    private final int mTouchSlop;
    private float mLastX;
    private float mDownX;
    private boolean mDragging;

    public HorizontalScrollLinearLayout(Context context) {
        this(context, null);
    }

    public HorizontalScrollLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The overflow is the rightmost child edge plus right padding minus the width. For example,
     * children ending at 900 with padding 20 and width 600 give 320; content that fits gives 0.
     */
    private int getMaxScrollX() {
        int right = 0;
        for (int i = 0; i < getChildCount(); i++) {
            right = Math.max(right, getChildAt(i).getRight());
        }
        return Math.max(0, right + getPaddingRight() - getWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mLastX = mDownX;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Content that does not overflow is never intercepted, so children keep every
                // event.
                if (!mDragging && getMaxScrollX() > 0 && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    // Restarting from the current x keeps the first scroll step from jumping by
                    // the slop distance.
                    mLastX = ev.getX();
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
                mLastX = ev.getX();
                // Claiming the down when scrollable makes later moves arrive here.
                return getMaxScrollX() > 0 || super.onTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX. For example, scrollX 100, last x 300 and
                // new x 250 give a target of 150.
                int target = getScrollX() + (int) (mLastX - ev.getX());
                mLastX = ev.getX();
                // Clamping keeps the scroll within 0 and the overflow.
                scrollTo(Math.max(0, Math.min(getMaxScrollX(), target)), 0);
                return true;
            default:
                mDragging = false;
                return super.onTouchEvent(ev);
        }
    }
}
