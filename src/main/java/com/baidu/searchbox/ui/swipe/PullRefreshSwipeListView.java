/*
 * Makes a SwipeMenuListView the refreshable view of PullToRefreshBase and answers its two edge
 * checks from the list's first and last visible rows.
 */
package com.baidu.searchbox.ui.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.baidu.searchbox.ui.pullrefresh.PullToRefreshBase;

/**
 * Pull-to-refresh around a {@link SwipeMenuListView}: pulled down at the top of the list it
 * refreshes.
 */
public class PullRefreshSwipeListView extends PullToRefreshBase<SwipeMenuListView> {

    public PullRefreshSwipeListView(Context context) {
        this(context, null);
    }

    public PullRefreshSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
        return new SwipeMenuListView(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        SwipeMenuListView listView = getRefreshableView();
        ListAdapter adapter = listView.getAdapter();
        // A list with no adapter or no items counts as being at both edges.
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        View first = listView.getChildAt(0);
        // The list is at its top only if position 0 is the first visible row and its top edge is
        // not above the list. For example, after a 10 px scroll that row's top is -10, and the
        // check fails.
        return listView.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= 0);
    }

    @Override
    protected boolean isReadyForPullUp() {
        SwipeMenuListView listView = getRefreshableView();
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        View last = listView.getChildAt(listView.getChildCount() - 1);
        // The list is at its bottom when the last position is visible and its bottom edge lies
        // within the list's height.
        return listView.getLastVisiblePosition() == adapter.getCount() - 1
                && (last == null || last.getBottom() <= listView.getHeight());
    }
}
