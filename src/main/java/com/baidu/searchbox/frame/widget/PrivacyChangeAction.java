package com.baidu.searchbox.frame.widget;

import com.baidu.searchbox.database.PrivateModeControl;

import rx.functions.Action1;

/**
 * Hands each private-mode change posted on the event bus to the history page.
 */
class PrivacyChangeAction implements Action1<PrivateModeControl.PrivateModeResult> {
    final HistoryPageView historyPageView;

    PrivacyChangeAction(HistoryPageView historyPageView) {
        this.historyPageView = historyPageView;
    }

    @Override
    public void call(PrivateModeControl.PrivateModeResult event) {
        historyPageView.onHistoryControlEvent(event);
    }
}
