/*
 * Takes each batch of live messages from an Rx stream and writes the first message's online count
 * into the owning ViewerCountPresenter.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import com.baidu.searchbox.liveshow.model.LiveMessage;

import java.util.List;

import rx.functions.Action1;

public class OnlineNumCallback implements Action1 {
    public final ViewerCountPresenter owner;

    public OnlineNumCallback(ViewerCountPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object o) {
        // The raw Action1 hands over an Object, which is cast to a message list without checking.
        updateFromList((List<LiveMessage>) o);
    }

    public void updateFromList(List<LiveMessage> messages) {
        if (messages == null || messages.size() == 0) {
            return;

        }
        // Nothing is shown until both the first message and the presenter hold room info.
        if (messages.get(0).roomInfo == null || owner.roomInfo == null) {
            return;

        }
        owner.setOnlineNum(messages.get(0).roomInfo.onlineCount + "");

    }
}
