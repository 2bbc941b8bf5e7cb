package com.baidu.searchbox.liveshow.model;

import rx.f_2;

/**
 * Room, user and account calls. clearRoom and saveDraft return void, so callers get no result from
 * them.
 */
public interface LiveApi {
    f_2<ApiResult> bindAccount(String keyPath, String uid, String stoken);

    f_2<ApiResult> fetchRoomList(long authorId, String userId, long tagId, int paging);

    f_2<ApiResult> fetchRoomMembers(long roomId, String userId, long timestamp);

    f_2<LiveRoom> fetchRoomDetail(String roomId);

    void clearRoom(String roomId);

    f_2<ApiResult> fetchRoomStatus(String roomId);

    f_2<ApiResult> checkRoomStatus(String roomId);

    f_2<UserInfo> fetchUserDetail(String uid);

    f_2<ApiResult> followUser(String token, String anchorUid);

    f_2<ApiResult> unfollowUser(String token, String anchorUid);

    f_2<ApiResult> blockUser(String token, String anchorUid);

    void saveDraft(String cuid, String roomId);
}
