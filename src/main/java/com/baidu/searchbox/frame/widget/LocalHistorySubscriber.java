package com.baidu.searchbox.frame.widget;

import android.util.Log;

import com.baidu.searchbox.database.SuggestionItem;

import java.util.List;

import rx.Subscriber;

/**
 * Receives the history loader's answers: each request gives the history list and then the
 * frequent list, and the pair goes to the history page together.
 */
class LocalHistorySubscriber extends Subscriber<List<SuggestionItem>> {
    final HistoryPageView historyPageView;
    /** The history list of the answer whose frequent list is still to come; null when none is. */
    private List<SuggestionItem> pendingHistory;
    private boolean historyReceived;

    LocalHistorySubscriber(HistoryPageView historyPageView) {
        this.historyPageView = historyPageView;
    }

    @Override
    public void onNext(List<SuggestionItem> list) {
        if (!historyReceived) {
            pendingHistory = list;
            historyReceived = true;
        } else {
            historyReceived = false;
            List<SuggestionItem> history = pendingHistory;
            pendingHistory = null;
            historyPageView.updateSuggestions(history, list);
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.w("HistoryPageView", "history request failed", e);
    }
}
