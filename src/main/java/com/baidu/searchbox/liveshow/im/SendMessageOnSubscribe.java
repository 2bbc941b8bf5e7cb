package com.baidu.searchbox.liveshow.im;

import com.baidu.searchbox.liveshow.model.LiveEvent;
import com.baidu.searchbox.liveshow.model.StatusResult;

import rx.f_2;
import rx.o;

public class SendMessageOnSubscribe implements f_2.a_2<StatusResult> {
    public final LiveMessageRepository repository;
    public final long roomId;
    public final LiveEvent request;

    public SendMessageOnSubscribe(final LiveMessageRepository repository, long roomId, LiveEvent request) {
        this.repository = repository;
        this.roomId = roomId;
        this.request = request;
    }

    /**
     * Needs a live client. Before reportMessage or after stop, getLiveClient returns null.
     */
    @Override
    public void call(o<? super StatusResult> subscriber) {
        LiveMessageRepository.getLiveClient(repository)
                .sendMessage(roomId, request, new SendMessageCallback(this, subscriber));
    }
}
