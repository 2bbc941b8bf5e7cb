package com.baidu.searchbox.liveshow.im;

import com.baidu.searchbox.liveshow.model.LiveMessage;

import java.util.List;

import rx.f_2;
import rx.o;

/**
 * Fetches recent history for one room, but only once the client reports a refresh for it. Needs a
 * live client.
 */
public class FetchFirstMessagesOnSubscribe implements f_2.a_2<List<LiveMessage>> {
    public final LiveMessageRepository repository;
    public final long roomId;

    public FetchFirstMessagesOnSubscribe(final LiveMessageRepository repository, long roomId) {
        this.repository = repository;
        this.roomId = roomId;
    }

    @Override
    public void call(o<? super List<LiveMessage>> subscriber) {
        // wait for the refresh callback, then fetch
        LiveMessageRepository.getLiveClient(repository).addRefreshListener(roomId, new FetchFirstMessagesCallback(this, subscriber));
    }
}
