package com.baidu.searchbox.liveshow.presenter;

import com.baidu.searchbox.liveshow.model.LiveRoom;

import rx.f_2;
import rx.o;

/**
 * Replays the cached room of a repository; the value is read when call runs, not when this object
 * is built.
 */
public class RoomInfoOnSubscribe implements f_2.a_2<LiveRoom> {
    public final LiveRepository repository;

    public RoomInfoOnSubscribe(LiveRepository repository) {
        this.repository = repository;
    }

    @Override
    public void call(o<? super LiveRoom> subscriber) {
        subscriber.u(LiveRepository.getRoomInfo(repository));
    }
}
