package com.baidu.searchbox.frame.widget;

import android.widget.AbsListView;

import com.baidu.searchbox.util.Utility;

/**
 * Hides the keyboard when the user starts dragging the history list.
 */
class HistoryScrollListener implements AbsListView.OnScrollListener {
    final HistoryPageView historyPageView;

    HistoryScrollListener(HistoryPageView historyPageView) {
        this.historyPageView = historyPageView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            Utility.hideInputMethod(historyPageView.getContext(), view);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
