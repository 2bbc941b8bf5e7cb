/*
 * Rx callback for fetchLatestMessages: it logs each received message and hands the list to the
 * presenter for the cast id captured at subscription time, marked with fetch type 4.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import android.util.Log;

import com.baidu.searchbox.liveshow.model.LiveMessage;

import java.util.List;

import rx.functions.Action1;

public class MessageFetchCallback implements Action1 {

    public final LiveTabsPresenter presenter;
    public final long castId;
    public MessageFetchCallback(LiveTabsPresenter presenter, long castId) {
        this.presenter = presenter;
        this.castId = castId;
    }

    @Override
    public void call(Object o) {
        List<LiveMessage> messages = (List<LiveMessage>) o;
        onMessages(messages);
    }

    public void onMessages(List<LiveMessage> messages) {
        for (LiveMessage m : messages) {
            // Logs every message unconditionally, not only in debug builds.
            Log.e(LiveTabsPresenter.TAG, "Receive type=" + m.type + " castid=" + m.senderName);
        }
        LiveTabsPresenter.dispatchMessages(presenter, castId, 4, messages);
    }
}
