package com.baidu.searchbox.liveshow.presenter;

import com.baidu.searchbox.liveshow.model.ApiResult;
import com.baidu.searchbox.liveshow.model.LiveEvent;
import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.model.StatusResult;
import com.baidu.searchbox.liveshow.model.UserInfo;

import java.util.List;

import rx.f_2;

/**
 * Data access for the live room: room fetches, message lists and watch records. Each fetch returns
 * a stream type from the rx package, while recordWatch returns nothing.
 */
public interface LiveDataSource {

    f_2<ApiResult> fetchRoom(String url, String params, String via);

    f_2<StatusResult> fetchRoomStatus(long uid, LiveEvent event);

    f_2<ApiResult> fetchRoomPage(long gid, String position, long cursor, int pageSize);

    f_2<ApiResult> fetchRoomInfo(long sid, String field, long time);

    f_2<List<LiveMessage>> fetchRecommendList(boolean init, long lastUid, long downNum, long upNum);

    f_2<UserInfo> fetchLiveStatus(String uid);

    /**
     * The A and B variants take a single id each and return message lists.
     */
    f_2<List<LiveMessage>> fetchRelatedA(long nid);

    f_2<List<LiveMessage>> fetchRelatedB(long sid);

    f_2<List<LiveMessage>> fetchListB();

    f_2<List<LiveMessage>> fetchListC();

    f_2<List<LiveMessage>> fetchListD();

    f_2<List<LiveMessage>> fetchListE();

    f_2<List<LiveMessage>> fetchListF();

    f_2<ApiResult> fetchRoomById(String sid, String roomId);

    f_2<ApiResult> fetchRoomByName(String code, String smsCode);

    f_2<ApiResult> fetchRoomByAccount(String source, String wxUserId);

    f_2<LiveRoom> fetchCurrentRoom();

    void recordWatch(String source, String wxUserId);
}
