package com.baidu.searchbox.discovery.picture.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Base of the album's lists: a ListView that keeps the touch mode, the data-changed mark and the
 * scrolling-cache mark that its tap and cache runnables read.
 */
public class BdAbsListView extends ListView {
    /** Set while the children draw from their scrolling cache. */
    public boolean cachingStarted;
    /** Set from a data change until the next layout. */
    public boolean mDataChanged;
    /** -1 when no touch is in progress. */
    public int mTouchMode = -1;

    public BdAbsListView(Context context) {
        super(context);
    }

    public BdAbsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setChildrenDrawnWithCacheEnabledOf(BdAbsListView listView, boolean enabled) {
        listView.setChildrenDrawnWithCacheEnabled(enabled);
    }

    public static void setChildrenDrawingCacheEnabledOf(BdAbsListView listView, boolean enabled) {
        listView.setChildrenDrawingCacheEnabled(enabled);
    }

    /** Redraws the selector for the pressed state the list has now. */
    public void updateSelectorState() {
        refreshDrawableState();
        invalidate();
    }

    /** Clicks the item at position, unless the data changed since the tap. */
    public class PerformClick implements Runnable {
        public int mClickMotionPosition;

        @Override
        public void run() {
            ListAdapter adapter = getAdapter();
            int position = mClickMotionPosition;
            if (mDataChanged || adapter == null || position < 0 || position >= adapter.getCount()) {
                return;
            }
            View child = getChildAt(position - getFirstVisiblePosition());
            if (child != null) {
                performItemClick(child, position, adapter.getItemId(position));
            }
        }
    }
}
