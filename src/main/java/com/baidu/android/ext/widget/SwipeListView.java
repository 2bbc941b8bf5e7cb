package com.baidu.android.ext.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows can be dragged sideways (SwipeDragger). The adapter's swipe flags say per
 * row whether it can be dragged (1) and dismissed (2); a dismissed row is reported to the adapter.
 */
public class SwipeListView extends ListView {
    /** The list's adapter, which tells what each row allows and learns of a dismissed row. */
    public interface SwipeAdapter extends ListAdapter {
        /** Bit 1: the row can be dragged; bit 2: it is dismissed when dragged far enough. */
        int getSwipeFlags(int position);

        void onSwipeDismissed(int position);
    }

    /** Told after the list has drawn its rows. */
    public interface OnShowListener {
        void onShow();
    }

    private final SwipeDragger mDragger;
    private SwipeAdapter mSwipeAdapter;
    private OnShowListener mOnShowListener;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragger = new SwipeDragger(0, this, getResources().getDisplayMetrics().density,
                ViewConfiguration.get(context).getScaledTouchSlop());
    }

    public void setSwipeAdapter(SwipeAdapter adapter) {
        mSwipeAdapter = adapter;
        setAdapter(adapter);
    }

    public SwipeAdapter getSwipeAdapter() {
        return mSwipeAdapter;
    }

    public void setOnChildDrawCompleteListener(OnShowListener listener) {
        mOnShowListener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mOnShowListener != null && getChildCount() > 0) {
            mOnShowListener.onShow();
        }
    }

    /** The row under (x, y), or null. */
    public View getSwipeViewAt(int x, int y) {
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            return null;
        }
        return getChildAt(position - getFirstVisiblePosition());
    }

    /** The adapter position of a row of the list's own, or -1. */
    public int getSwipePosition(View view) {
        if (mSwipeAdapter == null || view == null || view.getParent() != this) {
            return -1;
        }
        return getPositionForView(view) - getHeaderViewsCount();
    }

    public void onSwipeStart(View view) {
        requestDisallowInterceptTouchEvent(true);
    }

    public void onSwipeCancel(View view) {
        requestDisallowInterceptTouchEvent(false);
    }

    public void onSwipeDismissed(View view) {
        int position = getSwipePosition(view);
        if (position >= 0) {
            mSwipeAdapter.onSwipeDismissed(position);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mSwipeAdapter != null && mDragger.onInterceptTouchEvent(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mSwipeAdapter != null && mDragger.onTouchEvent(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
