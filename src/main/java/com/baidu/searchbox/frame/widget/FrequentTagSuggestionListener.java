package com.baidu.searchbox.frame.widget;

import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.ui.SuggestionActionListener;

/**
 * Clicks on the frequent tags above the history list; the tag view hands the tag's position as
 * the action's type.
 */
class FrequentTagSuggestionListener implements SuggestionActionListener {
    final HistoryPageView historyPageView;

    FrequentTagSuggestionListener(HistoryPageView historyPageView) {
        this.historyPageView = historyPageView;
    }

    @Override
    public void onItemClicked(SuggestionItem item) {
        historyPageView.onFrequentTagClick(item, 0);
    }

    @Override
    public void onUrlClicked(SuggestionItem item) {
        historyPageView.onFrequentTagClick(item, 0);
    }

    @Override
    public void onContactActionClicked(SuggestionItem item) {
        historyPageView.onFrequentTagClick(item, 0);
    }

    @Override
    public void onItemAction(SuggestionItem item, int position) {
        historyPageView.onFrequentTagClick(item, position);
    }
}
