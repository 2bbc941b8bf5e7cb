/*
 * Receives the first batch of messages fetched for a cast and hands it to
 * LiveTabsPresenter.dispatchMessages with the fixed type 1. In debug builds it first logs the
 * castId and list size. call only forwards to onMessagesFetched.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.liveshow.model.LiveMessage;

import java.util.List;

import rx.functions.Action1;

public class FetchFirstMessagesSubscriber implements Action1<List<LiveMessage>> {
    public final long castId;
    public final LiveTabsPresenter presenter;

    public FetchFirstMessagesSubscriber(LiveTabsPresenter presenter, long castId) {
        this.castId = castId;
        this.presenter = presenter;
    }

    public void onMessagesFetched(List<LiveMessage> messages) {
        if (AppContextHolder.DEBUG) {
            String str = LiveTabsPresenter.TAG;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("fetchMessageFirst返回结果 castId=");
            stringBuilder.append(this.castId);
            stringBuilder.append(" size=");
            // The size is read only when DEBUG is set, so a null list fails here only in debug
            // builds.
            stringBuilder.append(messages.size());
            Log.d(str, stringBuilder.toString());
        }
        // FetchMessagesSubscriber passes 2 or 3 here instead, so dispatchMessages can tell this
        // first-fetch path apart from later fetches.
        LiveTabsPresenter.dispatchMessages(this.presenter, this.castId, 1, messages);
    }

    @Override
    public void call(List<LiveMessage> liveMessages) {
        onMessagesFetched(liveMessages);
    }
}
