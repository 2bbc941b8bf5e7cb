package com.baidu.searchbox.feed.tab.callback.flow;

import com.baidu.searchbox.feed.model.FeedItemData;

/**
 * Receives item changes, segment progress and item loads during playback.
 */
public interface TtsPlaybackListener {

    void onItemChanged(FeedItemData newData, FeedItemData nextData, FeedItemData startData);

    void onProgress(int currentSegment, int totalSegment);

    void onItemLoaded(FeedItemData newData);

}
