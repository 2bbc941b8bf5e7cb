/*
 * Receives the result of the feedback request sent by
 * MessageNotifyDispatcherActivity.fetchAndRoute. On success the returned content is handed to a
 * new PushMessageDispatcher, and the dispatcher activity is closed. On failure the originally
 * parsed message is routed locally, as if no fetch had been attempted.
 */
package com.baidu.searchbox.push.systemnotify;

import com.baidu.searchbox.push.PushFeedbackReporter;
import com.baidu.searchbox.push.systemnotify.message.BaseNotifyMessage;

public class MessageActionCallback implements PushFeedbackReporter.FeedbackCallback {

    public final MessageNotifyDispatcherActivity activity;
    public final MessageHandler handler;
    public final BaseNotifyMessage message;

    public MessageActionCallback(MessageNotifyDispatcherActivity activity,
                                 MessageHandler handler, BaseNotifyMessage message) {
        this.activity = activity;
        this.handler = handler;
        this.message = message;
    }


    @Override
    public void onSuccess(String content) {
        PushMessageDispatcher systemNotifyMessageDispatcher
                = new PushMessageDispatcher();
        systemNotifyMessageDispatcher.dispatchFetchMessage(content);
        // Closes the dispatcher activity here, because the fetched content has replaced the local
        // routing.
        activity.finish();
    }

    @Override
    public void onFailure() {
        // Goes through the static helper because routeMessage is private to the activity;
        // routeMessage finishes the activity itself.
        MessageNotifyDispatcherActivity.routeMessageFromCallback(activity, handler, message);
    }

}
