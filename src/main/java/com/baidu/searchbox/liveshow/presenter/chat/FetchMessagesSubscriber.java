/*
 * Receives a later batch of messages for a cast and passes it to
 * LiveTabsPresenter.dispatchMessages. The isNew flag chosen at construction picks type 2 or type
 * 3. In debug builds it logs the request bounds (minId, maxId) and the result size. call only
 * forwards to onMessagesFetched.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.liveshow.model.LiveMessage;

import java.util.List;

import rx.functions.Action1;

public class FetchMessagesSubscriber implements Action1<List<LiveMessage>> {
    /**
     * Fixed per request; it alone decides the type code passed on, 2 when true and 3 when false.
     */
    public final boolean isNew;
    /**
     * minId and maxId are only logged here; they do not filter or check the returned list.
     */
    public final long maxId;
    public final long minId;
    public final LiveTabsPresenter presenter;
    public final long castId;

    public FetchMessagesSubscriber(LiveTabsPresenter presenter, long castId,
                                   boolean isNew, long minId, long maxId) {

        this.castId = castId;
        this.isNew = isNew;
        this.minId = minId;
        this.maxId = maxId;
        this.presenter = presenter;
    }

    @Override
    public void call(List<LiveMessage> liveMessages) {
        onMessagesFetched(liveMessages);
    }

    public void onMessagesFetched(List<LiveMessage> messages) {
        if (AppContextHolder.DEBUG) {
            String str = LiveTabsPresenter.TAG;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("fetchMessage返回结果 castId=");
            stringBuilder.append(this.castId);
            stringBuilder.append(" isNew=");
            stringBuilder.append(this.isNew);
            stringBuilder.append(" minId=");
            stringBuilder.append(this.minId);
            stringBuilder.append(" maxId=");
            stringBuilder.append(this.maxId);
            stringBuilder.append(" size=");
            // Reading the size here means a null list fails only when DEBUG is set.
            stringBuilder.append(messages.size());
            Log.d(str, stringBuilder.toString());
        }
        // For example, a subscriber built with isNew=false sends its list with type 3.
        if (this.isNew) {
            LiveTabsPresenter.dispatchMessages(this.presenter, this.castId, 2, messages);
        } else {
            LiveTabsPresenter.dispatchMessages(this.presenter, this.castId, 3, messages);
        }
    }
}
