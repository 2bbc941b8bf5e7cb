/*
 * Implements LiveDataSource by forwarding each call to one of two collaborators built in the
 * constructor: a LiveStarRepositoryImpl as the remote LiveApi and a LiveMessageRepository as the
 * LiveMessageApi. It also keeps the last room fetched through fetchRoomFromRemote, which
 * RoomInfoMapper stores and reads through the static accessors. LiveViewModel owns one instance,
 * calls fetchRoomFromRemote to enter a room, and calls release once on destroy.
 */
package com.baidu.searchbox.liveshow.presenter;

import android.text.TextUtils;

import com.baidu.searchbox.liveshow.im.LiveMessageRepository;
import com.baidu.searchbox.liveshow.im.LiveStarRepositoryImpl;
import com.baidu.searchbox.liveshow.model.ApiResult;
import com.baidu.searchbox.liveshow.model.LiveApi;
import com.baidu.searchbox.liveshow.model.LiveEvent;
import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.model.LiveMessageApi;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.model.StatusResult;
import com.baidu.searchbox.liveshow.model.UserInfo;

import java.util.List;

import rx.Observable;

public class LiveRepository implements LiveDataSource {

    public LiveApi remoteSource;
    public LiveMessageApi cacheSource;
    /**
     * Last room mapped by RoomInfoMapper; null until the first fetchRoomFromRemote emission has
     * been mapped.
     */
    public LiveRoom roomInfo;

    public LiveRepository() {
        remoteSource = new LiveStarRepositoryImpl();
        cacheSource = new LiveMessageRepository();
    }

    /**
     * These static accessors let RoomInfoMapper read and write the cached room and reach the
     * message source.
     */
    public static LiveRoom getRoomInfo(LiveRepository repository) {
        return repository.roomInfo;
    }

    /**
     * Returns the value it stored, so the call can be used inline.
     */
    public static LiveRoom setRoomInfo(LiveRepository repository, LiveRoom roomInfo) {
        repository.roomInfo = roomInfo;
        return roomInfo;
    }

    public static LiveMessageApi getCacheSource(LiveRepository repository) {
        return repository.cacheSource;
    }

    @Override
    public Observable<ApiResult> fetchRoom(String js_token, String user_id, String via) {
        return remoteSource.reportViolation(js_token, user_id, via);
    }

    @Override
    public Observable<ApiResult> fetchRoomPage(long nid, String guessNum, long cursor, int pageSize) {
        return remoteSource.updateMessagePin(nid, guessNum, cursor, pageSize);
    }

    @Override
    public Observable<List<LiveMessage>> fetchListB() {
        return cacheSource.loadLatest();
    }

    @Override
    public Observable<List<LiveMessage>> fetchListC() {
        return cacheSource.loadHot();
    }

    @Override
    public Observable<List<LiveMessage>> fetchListD() {
        return cacheSource.loadFollowed();
    }

    @Override
    public Observable<List<LiveMessage>> fetchListE() {
        return cacheSource.loadFeatured();
    }

    @Override
    public Observable<List<LiveMessage>> fetchListF() {
        return cacheSource.loadRecommended();
    }

    @Override
    public Observable<StatusResult> sendMessage(long sgId, LiveEvent event) {
        return cacheSource.sendMessage(sgId, event);
    }

    @Override
    public Observable<ApiResult> fetchRoomInfo(long wxId, String sid, long gId) {
        return remoteSource.deleteMessage(wxId, sid, gId);
    }

    @Override
    public Observable<List<LiveMessage>> fetchRecommendList(boolean isReplace, long lastUid, long sign, long session) {
        return cacheSource.fetchMessages(isReplace, lastUid, sign, session);
    }

    @Override
    public Observable<List<LiveMessage>> fetchRelatedA(long wxld) {
        return cacheSource.fetchBefore(wxld);
    }

    @Override
    public Observable<List<LiveMessage>> fetchRelatedB(long wxId) {
        return cacheSource.fetchAfter(wxId);
    }

    @Override
    public void recordWatch(String st, String nid) {
        remoteSource.likeRoom(st, nid);
    }

    @Override
    public Observable<ApiResult> fetchRoomByAccount(String lp, String code) {
        return remoteSource.blockUser(lp, code);
    }

    @Override
    public Observable<ApiResult> fetchRoomById(String sid, String roomId) {
        // An empty or null roomId selects the one-argument call. For example, roomId "" calls
        // checkRoomStatus(sid), while roomId "7" calls unfollowUser(sid, "7").
        return TextUtils.isEmpty(roomId) ? remoteSource.checkRoomStatus(sid) : remoteSource.unfollowUser(sid, roomId);
    }

    @Override
    public Observable<ApiResult> fetchRoomByName(String sid, String roomId) {
        // Uses the same empty-roomId split as fetchRoomById, choosing between fetchRoomStatus and
        // followUser.
        return TextUtils.isEmpty(roomId) ? remoteSource.fetchRoomStatus(sid) : remoteSource.followUser(sid, roomId);
    }

    @Override
    public Observable<LiveRoom> fetchCurrentRoom() {
        // Emission is driven by RoomInfoOnSubscribe, which receives this repository.
        return Observable.create(new RoomInfoOnSubscribe(this));
    }

    @Override
    public Observable<UserInfo> fetchLiveStatus(String name) {
        return remoteSource.fetchUserDetail(name);
    }

    /**
     * 获取直播间信息
     */
    public Observable<LiveRoom> fetchRoomFromRemote(final String url) {
        // The map step runs RoomInfoMapper on each emitted room, so the room is cached here and
        // the message source is connected before subscribers see it. subscribeOn puts the request
        // and the mapping on the io scheduler, so callers must switch threads before touching
        // views.
        return remoteSource.fetchRoomDetail(url)
                .map(new RoomInfoMapper(this))
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    //释放资源
    public void release(String rawItem) {
        // exitRoom and stop run while the fields are still set. After this, any delegating method
        // throws NullPointerException, so the repository must not be used again.
        remoteSource.exitRoom(rawItem);
        cacheSource.stop();
        remoteSource = null;
        cacheSource = null;
    }
}
