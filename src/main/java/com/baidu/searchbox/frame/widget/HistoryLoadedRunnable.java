package com.baidu.searchbox.frame.widget;

import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.frame.SearchFrame;
import com.baidu.searchbox.ui.SuggestionsAdapter;

import java.util.List;

/**
 * Runs on the UI thread with the history that a HistoryLoadThread read: the frame learns whether
 * there is any history (first load only) and the list shows it.
 */
class HistoryLoadedRunnable implements Runnable {
    final HistoryPageView.HistoryLoadThread thread;
    final List<SuggestionItem> list;
    final SearchFrame searchFrame;

    HistoryLoadedRunnable(HistoryPageView.HistoryLoadThread thread, List<SuggestionItem> list,
            SearchFrame searchFrame) {
        this.thread = thread;
        this.list = list;
        this.searchFrame = searchFrame;
    }

    @Override
    public void run() {
        HistoryPageView pageView = thread.getPageView();
        if (searchFrame != null && !searchFrame.isHistoryStateSet()) {
            searchFrame.setHasHistory(list != null && list.size() > 0);
        }
        if (pageView.adapter != null) {
            pageView.adapter.setSuggestions(list, SuggestionsAdapter.SuggestionType.HISTORY, pageView.getQuery());
        }
    }
}
