package com.baidu.searchbox.frame.widget;

import android.view.View;
import android.widget.AbsListView;

import com.baidu.searchbox.util.Utility;

/**
 * Hides the keyboard when the user starts dragging a list of the search pages (the history list,
 * the search frame's suggestion list); owner is a view of the page.
 */
public class HistoryScrollListener implements AbsListView.OnScrollListener {
    final View owner;

    public HistoryScrollListener(View owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            Utility.hideInputMethod(owner.getContext(), view);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
