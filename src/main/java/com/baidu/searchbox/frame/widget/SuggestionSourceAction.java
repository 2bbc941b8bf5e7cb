package com.baidu.searchbox.frame.widget;

import com.baidu.searchbox.search.SuggestionSource;

import rx.functions.Action1;

/**
 * When the search frame posts a new suggestion source, the history page reloads its list for it.
 */
class SuggestionSourceAction implements Action1<SuggestionSource> {
    final HistoryPageView historyPageView;

    SuggestionSourceAction(HistoryPageView historyPageView) {
        this.historyPageView = historyPageView;
    }

    @Override
    public void call(SuggestionSource source) {
        historyPageView.refreshHistoryList();
    }
}
