/*
 * Builds an Observable that fetches one page of room messages on each subscription. It converts
 * the direction flag and the boundary ids into a from/to range and a signed page size, then picks
 * the client call by login state.
 */
package com.baidu.searchbox.liveshow.im;

import com.baidu.searchbox.liveshow.model.LiveMessage;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class FetchMessagesOnSubscribe implements Observable.OnSubscribe<List<LiveMessage>> {
    public final LiveMessageRepository repository;
    public final boolean forward;
    public final long fromId;
    public final long toId;
    public final long roomId;

    public FetchMessagesOnSubscribe(final LiveMessageRepository repository, boolean forward, long fromId, long toId, long roomId) {
        this.repository = repository;
        this.forward = forward;
        this.fromId = fromId;
        this.toId = toId;
        this.roomId = roomId;
    }

    @Override
    public void call(Subscriber<? super List<LiveMessage>> subscriber) {
        long from;
        long to;
        int offset;
        // Forward asks for ids above fromId: with fromId 500 the range is 501 to Long.MAX_VALUE
        // with a page of 60. Otherwise it asks below toId: with toId 500 the range is 0 to 499
        // with a page of -60. Either way the boundary id itself is excluded.
        if (forward) {
            from = fromId + 1;
            to = Long.MAX_VALUE;
            offset = 60;
        } else {
            from = 0;
            to = toId - 1;
            offset = -60;
        }
        // Logged-in users go through fetchMessageRange; others go through fetchMessageRequest with
        // fixed extra leading arguments. Each path uses its own listener type.
        if (LiveMessageRepository.isUserLoggedIn(repository)) {
            LiveMessageRepository.getLiveClient(repository)
                    .fetchMessageRange(roomId, from, to, offset, new FetchMessagesListener(this, subscriber));
        } else {
            LiveMessageRepository.getLiveClient(repository)
                    .fetchMessageRequest(5373368L, 0, roomId, from, to, offset,
                            new FetchMessagesPullListener(this, subscriber));
        }
    }
}
