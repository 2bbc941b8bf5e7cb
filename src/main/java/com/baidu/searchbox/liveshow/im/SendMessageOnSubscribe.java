/*
 * Holds the room id and event for one send. On subscription, which sendMessage places on the IO
 * scheduler, it passes them to the repository's current client with a SendMessageCallback that
 * emits the result and completes. The client is looked up when subscribed, not when the object is
 * built.
 */
package com.baidu.searchbox.liveshow.im;

import com.baidu.searchbox.liveshow.model.LiveEvent;
import com.baidu.searchbox.liveshow.model.StatusResult;

import rx.Observable;
import rx.Subscriber;

public class SendMessageOnSubscribe implements Observable.OnSubscribe<StatusResult> {
    public final LiveMessageRepository repository;
    public final long roomId;
    public final LiveEvent request;

    public SendMessageOnSubscribe(final LiveMessageRepository repository, long roomId, LiveEvent request) {
        this.repository = repository;
        this.roomId = roomId;
        this.request = request;
    }

    /**
     * Needs a live client. Before connectRoom or after stop, getLiveClient returns null.
     */
    @Override
    public void call(Subscriber<? super StatusResult> subscriber) {
        LiveMessageRepository.getLiveClient(repository)
                .sendMessage(roomId, request, new SendMessageCallback(this, subscriber));
    }
}
