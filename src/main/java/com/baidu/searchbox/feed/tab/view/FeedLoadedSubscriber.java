/*
 * Rx subscriber that receives the feed items read from the cache and puts them into the page.
 * Cached items are added only when the data manager holds none yet, followed by a full adapter
 * refresh. A null or empty result resets the saved refresh state. When the cache has expired, a
 * refresh starts with the page's refresh callback and source "4".
 */
package com.baidu.searchbox.feed.tab.view;

import java.util.ArrayList;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class FeedLoadedSubscriber implements Action1<ArrayList<FeedBaseModel>> {
    public static Interceptable $ic;
    public final BaseFeedPageView pageView;

    public FeedLoadedSubscriber(BaseFeedPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void call(ArrayList<FeedBaseModel> arrayList) {
        onFeedLoaded(arrayList);
    }

    public void onFeedLoaded(ArrayList<FeedBaseModel> arrayList) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(12450, this, arrayList) != null) {
            return;
        }
        FeedState.getFeedContext().getFeedStateListener().recordFeedFlowDataStart();
        ArrayList<FeedBaseModel> feeds = this.pageView.dataManager.getFeeds();
        int cachedCount = arrayList != null ? arrayList.size() : 0;
        int loadedCount = feeds != null ? feeds.size() : 0;
        // Cached items only fill an empty page, so they never mix with feeds already loaded. With
        // 5 cached and 0 loaded, 5 are added; with 5 cached and 3 loaded, none are.
        if (cachedCount > 0 && loadedCount == 0) {
            this.pageView.dataManager.addFeeds(arrayList, false);
            if (this.pageView.adapter != null) {
                this.pageView.adapter.notifyDataSetChanged();
            }
        }
        if (!(arrayList != null && arrayList.size() > 0)) {
            this.pageView.dataManager.saveRefreshState(0L, -1);
        }
        // Checked even after cached items are shown, so expired content appears at once and is
        // then refreshed.
        if (this.pageView.dataManager.isCacheExpired()) {
            this.pageView.dataManager.refreshFeeds(this.pageView.refreshCallback, "4");
        }
    }
}
