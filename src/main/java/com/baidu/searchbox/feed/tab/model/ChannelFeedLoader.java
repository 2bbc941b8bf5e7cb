/*
 * Hands a channel's feed models to a TtsFetchListener. The models come from the channel's
 * FeedDataManager, and combination cards are flattened by CombinationExpander. When a manager
 * exists for the channel id, fetch reports onFetchSuccess; otherwise it reports onFetchStart. With
 * a null listener it does nothing.
 */
package com.baidu.searchbox.feed.tab.model;

import android.text.TextUtils;

import com.baidu.searchbox.feed.data.FeedDataManager;
import com.baidu.searchbox.feed.data.TabDataManagerFactory;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.tab.callback.flow.TtsFetchParams;
import com.baidu.searchbox.feed.tab.callback.flow.TtsFetcher;

import java.util.List;

public class ChannelFeedLoader implements TtsFetcher {
    public static final String TAG = ChannelFeedLoader.class.getSimpleName();

    @Override
    public void fetch(String channelId, TtsFetchParams params, TtsFetchListener listener) {
        if (listener != null) {
            List<FeedBaseModel> models = null;
            if (!TextUtils.isEmpty(channelId)) {
                FeedDataManager dataManager;
                dataManager = TabDataManagerFactory.getManager(channelId);
                if (dataManager != null) {
                    // expandCombinations works on a copy, so the listener gets a new flat list and
                    // not the manager's own list.
                    models = CombinationExpander.expandCombinations(dataManager.getFeeds());
                    listener.onFetchSuccess(channelId, models, params);
                } else {
                    // An unknown channel id, like an empty one below, only signals a start; this
                    // method never follows it with a success callback.
                    listener.onFetchStart(channelId, params);
                }
            } else {
                listener.onFetchStart(channelId, params);
            }
        }
    }
}
