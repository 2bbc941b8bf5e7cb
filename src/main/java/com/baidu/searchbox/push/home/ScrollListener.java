/*
 * Scroll listener bound to the state; both callbacks are empty, so scrolling the list triggers no
 * work here.
 */
package com.baidu.searchbox.push.home;

import android.widget.AbsListView;

public class ScrollListener implements AbsListView.OnScrollListener {

    public final MessageAggregateState state;

    public ScrollListener(MessageAggregateState state) {
        this.state = state;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }
}
