package com.baidu.searchbox.frame.widget;

import android.view.View;

/**
 * The privacy row of the more popup: flips the no-history mode. historyEnabled holds the current
 * no-history flag, so passing it asks for the opposite mode.
 */
class PrivateSwitchClickListener implements View.OnClickListener {
    final HistoryPageView historyPageView;

    PrivateSwitchClickListener(HistoryPageView historyPageView) {
        this.historyPageView = historyPageView;
    }

    @Override
    public void onClick(View v) {
        historyPageView.applyPrivateMode(v.getContext(), historyPageView.historyEnabled);
    }
}
