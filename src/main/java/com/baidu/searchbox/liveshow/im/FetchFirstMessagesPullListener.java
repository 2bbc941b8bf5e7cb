/*
 * Takes message batches from the IM client and hands each one to the subscriber held by the given
 * FetchFirstMessagesCallback. The logging and forwarding are the same as in
 * FetchFirstMessagesListener.
 */
package com.baidu.searchbox.liveshow.im;

import android.util.Log;

import com.baidu.searchbox.liveshow.model.LiveMessage;

import java.util.List;

public class FetchFirstMessagesPullListener extends LiveIMManager.MessageListener {
    public final FetchFirstMessagesCallback parent;

    public FetchFirstMessagesPullListener(final FetchFirstMessagesCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onMessages(long roomId, List<LiveMessage> list) {
        if (LiveMessageRepository.DEBUG) {
            // A null list is logged as a count of 0, so null and empty batches look the same in
            // the log.
            Log.d("LiveMessageRepository", "LiveMessageRepository-fetchFirstMessages: " + (list == null ? 0 : list.size()));
            if (list != null && list.size() > 0) {
                for (LiveMessage msg : list) {
                    Log.d("LiveMessageRepository", "LiveMessageRepository-onReceiveMessage: " + msg);
                }
            }
        }

        // This skips subscribers that have already unsubscribed. No onCompleted is sent, so the
        // stream stays open for later batches.
        if (!parent.subscriber.isUnsubscribed()) {
            parent.subscriber.onNext(list);
        }
    }
}
