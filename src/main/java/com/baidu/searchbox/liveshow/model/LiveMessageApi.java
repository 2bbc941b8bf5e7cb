package com.baidu.searchbox.liveshow.model;

import java.util.List;

import rx.Observable;

/**
 * Every fetch and load returns an Observable of message lists. connectRoom and stop return nothing, so
 * their outcome is not visible to callers.
 */
public interface LiveMessageApi {

    Observable<List<LiveMessage>> fetchMessages(boolean preload, long roomId, long lastMessageId, long count);

    Observable<List<LiveMessage>> loadLatest();

    Observable<List<LiveMessage>> loadHot();

    Observable<List<LiveMessage>> loadFollowed();

    Observable<List<LiveMessage>> loadFeatured();

    void connectRoom(int imType, long ubcFrom, String appId, long realUk, String realGuid);

    Observable<List<LiveMessage>> fetchBefore(long lastMessageId);

    Observable<List<LiveMessage>> fetchAfter(long lastMessageId);

    Observable<List<LiveMessage>> loadRecommended();

    Observable<StatusResult> sendMessage(final long requestId, LiveEvent liveEvent);

    void stop();
}
