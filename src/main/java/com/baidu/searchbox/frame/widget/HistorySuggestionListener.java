package com.baidu.searchbox.frame.widget;

import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.ui.SuggestionActionListener;

/**
 * Clicks on the history rows: a row or its url opens the item the way the history page does.
 */
class HistorySuggestionListener implements SuggestionActionListener {
    final HistoryPageView historyPageView;

    HistorySuggestionListener(HistoryPageView historyPageView) {
        this.historyPageView = historyPageView;
    }

    @Override
    public void onItemClicked(SuggestionItem item) {
        historyPageView.onItemClick(item);
    }

    @Override
    public void onUrlClicked(SuggestionItem item) {
        historyPageView.onItemClick(item);
    }

    @Override
    public void onContactActionClicked(SuggestionItem item) {
        historyPageView.onItemClick(item);
    }

    @Override
    public void onItemAction(SuggestionItem item, int type) {
        historyPageView.onItemClick(item);
    }
}
