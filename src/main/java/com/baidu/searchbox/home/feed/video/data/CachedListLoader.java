/*
 * Reads the feeds cached by a VideoBaseDataManager and runs them through removeExpiredFeeds,
 * acting as the map step of an Rx chain; the incoming page value is cast to String but otherwise
 * unused.
 */
package com.baidu.searchbox.home.feed.video.data;

import com.baidu.searchbox.feed.model.FeedBaseModel;

import java.util.ArrayList;

import rx.functions.Func1;

public final class CachedListLoader implements Func1 {

    public final VideoBaseDataManager manager;

    public CachedListLoader(VideoBaseDataManager manager) {
        this.manager = manager;
    }

    @Override
    public Object call(Object page) {
        return loadCachedFeeds((String) page);
    }

    public ArrayList<FeedBaseModel> loadCachedFeeds(String page) {
        ArrayList<FeedBaseModel> list = manager.loadCachedFeeds();
        manager.removeExpiredFeeds(list, false);

        return list;
    }
}
