/*
 * Receives message batches from fetchRelatedB, which ChatPresenter.subscribeMessages subscribes on
 * the main thread. It hands each batch to handleMessages, which sorts it if needed and adds it to
 * the chat adapter.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import com.baidu.searchbox.liveshow.model.LiveMessage;

import java.util.List;

import rx.functions.Action1;

public class HistoryLoadedCallback implements Action1<List<LiveMessage>> {

    public final ChatPresenter owner;

    public HistoryLoadedCallback(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void call(List<LiveMessage> liveMessages) {
        onHistoryLoaded(liveMessages);
    }

    public void onHistoryLoaded(List<LiveMessage> messages) {
        owner.handleMessages(messages);
    }
}
