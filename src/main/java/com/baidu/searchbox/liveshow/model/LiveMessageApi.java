package com.baidu.searchbox.liveshow.model;

import java.util.List;

import rx.f_2;

/**
 * Every fetch and load returns an f_2 of message lists. reportMessage and stop return nothing, so
 * their outcome is not visible to callers.
 */
public interface LiveMessageApi {

    f_2<List<LiveMessage>> fetchMessages(boolean preload, long roomId, long lastMessageId, long count);

    f_2<List<LiveMessage>> loadLatest();

    f_2<List<LiveMessage>> loadHot();

    f_2<List<LiveMessage>> loadFollowed();

    f_2<List<LiveMessage>> loadFeatured();

    void reportMessage(int reportState, long msgId, String anchorUID, long roomId, String liveStreamId);

    f_2<List<LiveMessage>> fetchBefore(long lastMessageId);

    f_2<List<LiveMessage>> fetchAfter(long lastMessageId);

    f_2<List<LiveMessage>> loadRecommended();

    f_2<StatusResult> sendMessage(final long requestId, LiveEvent liveEvent);

    void stop();
}
