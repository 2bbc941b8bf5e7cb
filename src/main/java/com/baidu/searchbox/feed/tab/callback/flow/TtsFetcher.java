/*
 * Fetches feed items for a tab from the given params and reports start and success to a listener,
 * which gets the same params back with each call.
 */
package com.baidu.searchbox.feed.tab.callback.flow;

import com.baidu.searchbox.feed.model.FeedBaseModel;

import java.util.List;

public interface TtsFetcher {

    interface TtsFetchListener {

        void onFetchStart(String tabId, TtsFetchParams param);

        void onFetchSuccess(String tabId, List<FeedBaseModel> fetchedItems, TtsFetchParams param);
    }

    void fetch(String tabId, TtsFetchParams param, TtsFetchListener listener);

}
