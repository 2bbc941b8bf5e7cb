/*
 * Reports speech playback: item changes along with the next and start items, segment progress as
 * current out of total, and each loaded item.
 */
package com.baidu.searchbox.feed.tab.callback.flow;

import com.baidu.searchbox.feed.model.FeedBaseModel;

public interface TtsPlaybackListener {

    void onItemChanged(FeedBaseModel newData, FeedBaseModel nextData, FeedBaseModel startData);

    void onProgress(int currentSegment, int totalSegment);

    void onItemLoaded(FeedBaseModel newData);

}
