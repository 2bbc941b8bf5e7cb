/*
 * Reacts to feed-list changes from a video data manager on behalf of a VideoFeedPageView, reading
 * and writing that view's fields directly. onFeedsChanged updates the search id and the
 * performance sample, and registers a pre-draw preload listener. It then sets the footer state,
 * redraws the adapter and, if a refresh was waiting, schedules it. onFeedsRefreshed passes
 * refreshed data straight to the page view's onFeedsLoaded.
 */
package com.baidu.searchbox.home.feed.video.pageview;

import android.view.ViewTreeObserver;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedConfig;
import com.baidu.searchbox.feed.report.PerformanceStatsManager;
import com.baidu.searchbox.home.feed.video.data.VideoBaseDataManager;

import java.util.ArrayList;

public class ChannelDataListener implements VideoBaseDataManager.FeedListener {

    public final VideoFeedPageView fragment;

    public ChannelDataListener(VideoFeedPageView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFeedsChanged(ArrayList<FeedBaseModel> list) {
        // The first item carries the search id used for the page.
        if(list.size() > 0) {
            fragment.updateVideoSearchId(list.get(0));
        }
        PerformanceStatsManager.getChannelStats(fragment.mChannelId).findSampleData(list);
        ViewTreeObserver observer = fragment.feedRecyclerView.getViewTreeObserver();
        if (observer != null) {
            observer.addOnPreDrawListener(new PreloadDrawListener(this, list));
        }

        PerformanceStatsManager.getChannelStats(fragment.mChannelId).addEvent("");

        // Footer state 3 marks an empty result and -1 a non-empty one; the footer reads these
        // values.
        if (list == null || list.size() <= 0) {
            fragment.footerState = 3;
        } else {
            fragment.footerState = -1;
        }

        fragment.feedAdapter.notifyDataSetChanged();

        // The flag is cleared before posting, so each pending request queues only one refresh
        // runnable, which runs 500 ms later.
        if (fragment.hasPendingRefresh) {
            fragment.hasPendingRefresh = false;
            fragment.feedRecyclerView.postDelayed(new FeedPageRefreshRunnable(this),
                    500L);
        }
    }

    @Override
    public void onFeedsRefreshed(FeedConfig config, ArrayList<FeedBaseModel> rawList, int flags) {
        fragment.onFeedsLoaded(config, rawList, flags);
    }
}
