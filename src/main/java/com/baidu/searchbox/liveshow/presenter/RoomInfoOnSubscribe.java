/*
 * Backs LiveRepository.fetchCurrentRoom: each subscriber receives one onNext with the repository's
 * stored roomInfo, which is null if RoomInfoMapper has not yet run.
 */
package com.baidu.searchbox.liveshow.presenter;

import com.baidu.searchbox.liveshow.model.LiveRoom;

import rx.Observable;
import rx.Subscriber;

public class RoomInfoOnSubscribe implements Observable.OnSubscribe<LiveRoom> {
    public final LiveRepository repository;

    public RoomInfoOnSubscribe(LiveRepository repository) {
        this.repository = repository;
    }

    @Override
    public void call(Subscriber<? super LiveRoom> subscriber) {
        subscriber.onNext(LiveRepository.getRoomInfo(repository));
    }
}
