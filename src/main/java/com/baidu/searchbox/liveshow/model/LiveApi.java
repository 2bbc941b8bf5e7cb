/*
 * Declares the live-room service: moderation calls, room and user lookups, and follow, unfollow
 * and block actions that take a token and an anchor uid, most of them returned as RxJava
 * Observables.
 */
package com.baidu.searchbox.liveshow.model;

import rx.Observable;

/**
 * Room, message and user calls. exitRoom and likeRoom return void, so callers get no result from
 * them.
 */
public interface LiveApi {
    Observable<ApiResult> reportViolation(String roomId, String uid, String reason);

    Observable<ApiResult> updateMessagePin(long msgId, String roomId, long mcastId, int operation);

    Observable<ApiResult> deleteMessage(long msgId, String roomId, long mcastId);

    Observable<LiveRoom> fetchRoomDetail(String roomId);

    void exitRoom(String roomId);

    Observable<ApiResult> fetchRoomStatus(String roomId);

    Observable<ApiResult> checkRoomStatus(String roomId);

    Observable<UserInfo> fetchUserDetail(String uid);

    Observable<ApiResult> followUser(String token, String anchorUid);

    Observable<ApiResult> unfollowUser(String token, String anchorUid);

    Observable<ApiResult> blockUser(String token, String anchorUid);

    /**
     * The like count is passed as a String rather than a number.
     */
    void likeRoom(String roomId, String count);
}
