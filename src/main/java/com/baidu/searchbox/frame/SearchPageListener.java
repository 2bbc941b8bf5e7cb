package com.baidu.searchbox.frame;

import android.util.Log;

import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.frame.widget.AbsPageView;

/**
 * Joins the pages under the search box to the frame: a record picked on a page is opened as a
 * history record, and the pages reach the frame through getSearchFrame2.
 */
class SearchPageListener implements AbsPageView.PageListener {
    final SearchFrame searchFrame;

    SearchPageListener(SearchFrame searchFrame) {
        this.searchFrame = searchFrame;
    }

    @Override
    public void onRecordSelected(SuggestionItem item) {
        searchFrame.handleHistoryClick(searchFrame.getContext(), item);
    }

    @Override
    public void onPageEvent(String tag, int status) {
        if (SearchFrame.DEBUG) {
            Log.d("SearchFrame", "page event " + tag + " = " + status);
        }
    }

    @Override
    public SearchFrame getSearchFrame2() {
        return searchFrame;
    }
}
