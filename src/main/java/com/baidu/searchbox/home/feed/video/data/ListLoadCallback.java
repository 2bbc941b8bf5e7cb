/*
 * Receives the cache-read result on the main thread from VideoDataManager.loadRecommendIfEmpty and
 * chooses between using the cache and fetching from the network.
 */
package com.baidu.searchbox.home.feed.video.data;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.feed.event.ListTypeHolder;
import com.baidu.searchbox.feed.model.FeedBaseModel;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public final class ListLoadCallback implements Action1 {

    public final VideoBaseDataManager manager;
    public final int position;

    public ListLoadCallback(VideoBaseDataManager manager, int position) {
        this.manager = manager;
        this.position = position;
    }

    public void onListLoaded(ArrayList<FeedBaseModel> list) {
        List<FeedBaseModel> curList = manager.getFeedList();
        int curFeedCount = curList != null ? curList.size() : 0;
        // Does nothing if the manager has gained feeds in the meantime; otherwise a non-empty
        // cache is added and announced on RxBus, and a null or empty one triggers
        // VideoDataManager.loadFeed.
        if (curFeedCount <= 0) {
            int channelFeedCount = list != null ? list.size() : 0;

            if (channelFeedCount > 0) {
                manager.addFeeds(list, false);
                RxBus.unregisterInternal(new ListTypeHolder(list, position));
            } else {
                VideoDataManager.loadFeed(manager, position);
            }
        }
    }

    @Override
    public void call(Object result) {
        onListLoaded((ArrayList<FeedBaseModel>) result);
    }

}
