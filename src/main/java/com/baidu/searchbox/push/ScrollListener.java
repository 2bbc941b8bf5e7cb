/*
 * Scroll listener for the message list whose two callbacks are both empty, so scrolling triggers
 * no work and the held mainState is never read.
 */
package com.baidu.searchbox.push;

import android.widget.AbsListView;

public class ScrollListener implements AbsListView.OnScrollListener {
    public final MyMessageMainState mainState;

    public ScrollListener(MyMessageMainState mainState) {
        this.mainState = mainState;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
