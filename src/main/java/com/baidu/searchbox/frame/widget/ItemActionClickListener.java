package com.baidu.searchbox.frame.widget;

import android.view.View;

/**
 * Long press on a history row: opens the history page's more popup (settings and the no-history
 * switch) at the row.
 */
class ItemActionClickListener implements View.OnClickListener {
    final HistoryPageView historyPageView;

    ItemActionClickListener(HistoryPageView historyPageView) {
        this.historyPageView = historyPageView;
    }

    @Override
    public void onClick(View v) {
        historyPageView.showMoreSettingsPopup(v);
    }
}
