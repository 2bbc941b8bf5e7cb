/*
 * Forwards each message batch from the IM client to the subscriber passed in at construction,
 * logging the batch when DEBUG is on. Unlike the first-fetch listeners, the subscriber is held
 * directly rather than read through the parent.
 */
package com.baidu.searchbox.liveshow.im;

import android.util.Log;

import com.baidu.searchbox.liveshow.model.LiveMessage;

import java.util.List;

import rx.Subscriber;

public class FetchMessagesListener extends LiveIMManager.MessageListener {
    public final FetchMessagesOnSubscribe parent;
    public final Subscriber subscriber;

    public FetchMessagesListener(final FetchMessagesOnSubscribe parent, final Subscriber subscriber) {
        this.parent = parent;
        this.subscriber = subscriber;
    }

    @Override
    public void onMessages(long roomId, List<LiveMessage> list) {
        if (LiveMessageRepository.DEBUG) {
            // A null list is logged as the text "null", which keeps it distinct from an empty
            // batch (logged as 0).
            Log.d("LiveMessageRepository", "LiveMessageRepository-fetchMessages: " + (list == null ? "null" : list.size()));
            if (list != null && list.size() > 0) {
                for (LiveMessage msg : list) {
                    Log.d("LiveMessageRepository", "LiveMessageRepository-onReceiveMessage: " + msg);
                }
            }
        }

        // Each batch, including a null one, goes to the subscriber while it is still subscribed.
        // The listener never completes or errors the stream.
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(list);
        }
    }
}
