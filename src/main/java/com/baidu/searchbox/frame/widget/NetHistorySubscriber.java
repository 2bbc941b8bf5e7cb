package com.baidu.searchbox.frame.widget;

import android.util.Log;

import com.baidu.searchbox.database.SuggestionItem;

import java.util.List;

import rx.Subscriber;

/**
 * Hands each feed history list that the feed history manager publishes to the history page.
 */
class NetHistorySubscriber extends Subscriber<List<SuggestionItem>> {
    final HistoryPageView historyPageView;

    NetHistorySubscriber(HistoryPageView historyPageView) {
        this.historyPageView = historyPageView;
    }

    @Override
    public void onNext(List<SuggestionItem> list) {
        historyPageView.onFeedHistoryLoaded(list);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.w("HistoryPageView", "feed history failed", e);
    }
}
