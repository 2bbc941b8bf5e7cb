/*
 * Handles batches from fetchListF on the main thread. Only the last message of each batch is read,
 * and if it carries roomInfo, the ids in roomInfo.timestamps are removed from the chat adapter.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import com.baidu.searchbox.liveshow.model.LiveMessage;

import java.util.List;

import rx.functions.Action1;

public class LatestMessageCallback implements Action1<List<LiveMessage>> {

    public final ChatPresenter owner;

    public LatestMessageCallback(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void call(List<LiveMessage> liveMessages) {
        onLatestMessages(liveMessages);
    }

    public void onLatestMessages(List<LiveMessage> messages) {
        LiveMessage lastMessage = messages.get(messages.size() - 1);

        // The adapter check covers batches that arrive before bindViews creates it.
        if (owner.adapter != null && lastMessage.roomInfo != null) {
            owner.adapter.removeByIds(lastMessage.roomInfo.timestamps);
        }
    }
}
