/*
 * Data contract for a live room screen. Each method except recordWatch returns an rx Observable
 * that emits room results, status results, user info or lists of LiveMessage. LiveRepository
 * implements it by sending every call either to a remote LiveApi or to a LiveMessageApi message
 * repository, and LiveViewModel reaches it through that repository.
 */
package com.baidu.searchbox.liveshow.presenter;

import com.baidu.searchbox.liveshow.model.ApiResult;
import com.baidu.searchbox.liveshow.model.LiveEvent;
import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.model.StatusResult;
import com.baidu.searchbox.liveshow.model.UserInfo;

import java.util.List;

import rx.Observable;

public interface LiveDataSource {

    Observable<ApiResult> fetchRoom(String url, String params, String via);

    Observable<StatusResult> sendMessage(long uid, LiveEvent event);

    Observable<ApiResult> fetchRoomPage(long gid, String position, long cursor, int pageSize);

    Observable<ApiResult> fetchRoomInfo(long sid, String field, long time);

    Observable<List<LiveMessage>> fetchRecommendList(boolean init, long lastUid, long downNum, long upNum);

    Observable<UserInfo> fetchLiveStatus(String uid);

    Observable<List<LiveMessage>> fetchRelatedA(long nid);

    Observable<List<LiveMessage>> fetchRelatedB(long sid);

    Observable<List<LiveMessage>> fetchListB();

    Observable<List<LiveMessage>> fetchListC();

    Observable<List<LiveMessage>> fetchListD();

    Observable<List<LiveMessage>> fetchListE();

    Observable<List<LiveMessage>> fetchListF();

    Observable<ApiResult> fetchRoomById(String sid, String roomId);

    Observable<ApiResult> fetchRoomByName(String code, String smsCode);

    Observable<ApiResult> fetchRoomByAccount(String source, String wxUserId);

    Observable<LiveRoom> fetchCurrentRoom();

    /**
     * The only method with no return value, so callers receive neither a result nor an error
     * signal from it.
     */
    void recordWatch(String source, String wxUserId);
}
