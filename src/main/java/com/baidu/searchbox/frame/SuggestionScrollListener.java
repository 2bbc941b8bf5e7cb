/*
 * Hides the search tip and keyboard as soon as the user starts dragging the suggestion list;
 * scroll positions are ignored.
 */
package com.baidu.searchbox.frame;

import android.widget.AbsListView;

// CHECKSTYLE:OFF
public class SuggestionScrollListener implements AbsListView.OnScrollListener {
    public final SearchFrameBase searchFrame;

    public SuggestionScrollListener(SearchFrameBase frame) {
        searchFrame = frame;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the drag state reacts; fling and idle transitions leave the keyboard as it is.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            // hide keyboard when scrolling
            searchFrame.hideSearchTipAndKeyboard(searchFrame.floatSearchBox.getEditText());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }
}
// CHECKSTYLE:ON
