/*
 * Map step that LiveRepository.fetchRoomFromRemote applies to each emitted LiveRoom. It stores the
 * room as the repository's current room, connects the message source to it with a computed update
 * time, and passes the same room on.
 */
package com.baidu.searchbox.liveshow.presenter;

import com.baidu.searchbox.liveshow.model.LiveRoom;

import rx.functions.Func1;

public class RoomInfoMapper implements Func1 {
    public final LiveRepository repository;

    public RoomInfoMapper(LiveRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object call(Object roomInfo) {
        return mapRoomInfo((LiveRoom) roomInfo);
    }

    /**
     * Caches the room in the repository and connects the message repository to it.
     */
    public LiveRoom mapRoomInfo(LiveRoom roomInfo) {
        LiveRepository.setRoomInfo(repository, roomInfo);
        long updateTime = 0;
        // For example, createTime 100 with updateTime 0 still yields 0. Only when both are zero or
        // negative is the value parsed from the stored room's roomTitle, and a parse failure
        // leaves 0.
        if (roomInfo.createTime > 0 || roomInfo.updateTime > 0) {
            updateTime = roomInfo.updateTime;
        } else {
            try {
                updateTime = Long.parseLong(LiveRepository.getRoomInfo(repository).roomTitle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LiveRepository.getCacheSource(repository).connectRoom(roomInfo.pageCount, roomInfo.createTime,
                roomInfo.scheme, updateTime, roomInfo.tagline);
        return roomInfo;
    }
}
