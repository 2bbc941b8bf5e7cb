/*
 * Turns a first-page fetch for one room into an Observable. Subscribing only registers a refresh
 * listener with the live client; the fetch runs later, when that listener fires.
 */
package com.baidu.searchbox.liveshow.im;

import com.baidu.searchbox.liveshow.model.LiveMessage;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class FetchFirstMessagesOnSubscribe implements Observable.OnSubscribe<List<LiveMessage>> {
    public final LiveMessageRepository repository;
    public final long roomId;

    public FetchFirstMessagesOnSubscribe(final LiveMessageRepository repository, long roomId) {
        this.repository = repository;
        this.roomId = roomId;
    }

    /**
     * Each subscription registers a new callback, so subscribing twice registers two listeners for
     * the same room.
     */
    @Override
    public void call(Subscriber<? super List<LiveMessage>> subscriber) {
        // wait for the refresh callback, then fetch
        LiveMessageRepository.getLiveClient(repository).addRefreshListener(roomId, new FetchFirstMessagesCallback(this, subscriber));
    }
}
