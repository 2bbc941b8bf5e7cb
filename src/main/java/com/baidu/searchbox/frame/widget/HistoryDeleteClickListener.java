package com.baidu.searchbox.frame.widget;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.ui.SuggestionsAdapter;

import java.util.List;

/**
 * The delete button of a history row (its tag is the row's text): the first row with that text
 * leaves the list and the history, as a swiped-away row does.
 */
class HistoryDeleteClickListener implements View.OnClickListener {
    final HistoryPageView historyPageView;

    HistoryDeleteClickListener(HistoryPageView historyPageView) {
        this.historyPageView = historyPageView;
    }

    @Override
    public void onClick(View v) {
        SuggestionsAdapter adapter = historyPageView.adapter;
        Object text = v.getTag();
        if (adapter == null || !(text instanceof String)) {
            return;
        }
        List<SuggestionItem> items = SuggestionsAdapter.getSuggestions(adapter);
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals((String) text, items.get(i).getText())) {
                adapter.onSwipeDismissed(i);
                return;
            }
        }
    }
}
