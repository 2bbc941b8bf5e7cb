/*
 * Forwards each message batch from the IM client to the subscriber it was built with and logs the
 * batch when DEBUG is on. It behaves like FetchMessagesListener and also keeps the
 * FetchMessagesOnSubscribe that created it.
 */
package com.baidu.searchbox.liveshow.im;

import android.util.Log;

import com.baidu.searchbox.liveshow.model.LiveMessage;

import java.util.List;

import rx.Subscriber;

public class FetchMessagesPullListener extends LiveIMManager.MessageListener {
    public final FetchMessagesOnSubscribe parent;
    public final Subscriber subscriber;

    public FetchMessagesPullListener(final FetchMessagesOnSubscribe parent, final Subscriber subscriber) {
        super();
        this.parent = parent;
        this.subscriber = subscriber;
    }

    @Override
    public void onMessages(long roomId, List<LiveMessage> list) {
        if (LiveMessageRepository.DEBUG) {
            // A null list is logged as "null" rather than 0, so it can be told from an empty
            // batch.
            Log.d("LiveMessageRepository", "LiveMessageRepository-fetchMessages: " + (list == null ? "null" : list.size()));
            if (list != null && list.size() > 0) {
                for (LiveMessage msg : list) {
                    Log.d("LiveMessageRepository", "LiveMessageRepository-onReceiveMessage: " + msg);
                }
            }
        }

        // An unsubscribed subscriber is skipped. Nothing here ends the stream, so several batches
        // can arrive on one subscription.
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(list);
        }
    }
}
