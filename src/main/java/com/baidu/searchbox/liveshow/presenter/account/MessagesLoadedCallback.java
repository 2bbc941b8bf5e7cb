/*
 * Receives the history batch from fetchRelatedA, which ChatPresenter loads only for single-mode
 * rooms. It passes the batch to handleMessages, which orders it by msgId when needed and adds it
 * to the adapter.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import com.baidu.searchbox.liveshow.model.LiveMessage;

import java.util.List;

import rx.functions.Action1;

public class MessagesLoadedCallback implements Action1<List<LiveMessage>> {

    public final ChatPresenter owner;

    public MessagesLoadedCallback(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void call(List<LiveMessage> messages) {
        onMessagesLoaded(messages);
    }

    public void onMessagesLoaded(List<LiveMessage> messages) {
        owner.handleMessages(messages);
    }
}
