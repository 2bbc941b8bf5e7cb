/*
 * Load callback that the video data manager uses for one VideoFeedPageView; each stage writes the
 * page view's fields directly. onFlowModel applies the header and refresh configs. onFeedsReceived
 * places the last-refresh marker and saves it with the timestamp. onFeedsDelivered shows result
 * toasts and ends loading, and onFeedsFiltered redraws the list and starts measuring performance.
 * onFeedFlowError resets the footer and re-enables loading. isCanceled follows the page's
 * destroyed flag, while the canceled field is written by setLoading and read by isNoResponse.
 */
package com.baidu.searchbox.home.feed.video.pageview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedModelGroup;
import com.baidu.searchbox.feed.report.PerformanceStatsManager;
import com.baidu.searchbox.home.feed.video.data.VideoBaseDataManager;

import java.util.ArrayList;
import java.util.List;

public class FeedPageLoadCallback implements VideoBaseDataManager.FeedLoadCallback {

    public final VideoFeedPageView fragment;
    /**
     * Starts false; only setLoading changes it, and only isNoResponse reads it.
     */
    public boolean canceled;

    public FeedPageLoadCallback(VideoFeedPageView fragment) {
        this.fragment = fragment;
        this.canceled = false;
    }

    @Override
    public boolean isNoResponse() {
        return canceled;
    }

    @Override
    public void setLoading(boolean loading) {
        canceled = loading;
    }

    @Override
    public boolean isCanceled() {
        // Cancellation follows the page view's isDestroyed flag, not the canceled field.
        return fragment.isDestroyed;
    }

    @Override
    public void onFeedFlowError(FeedModelGroup rawModelGroup, int flags) {
        // On error the footer goes back to -1 and canLoadMore to true, so scrolling can request
        // again. The group is still passed to the manager with the page's own feedLoadCallback.
        fragment.footerState = -1;
        fragment.canLoadMore = true;
        fragment.feedModelManager.onFeedsResponse(fragment.feedLoadCallback, rawModelGroup, flags);
        fragment.refreshView.setRefreshSource("");
        fragment.lastRefreshTime = System.currentTimeMillis();
        fragment.setRefreshing(false);
    }

    @Override
    public void onFlowModel(FeedModelGroup rawModelGroup) {
        // The header config is applied, and the adapter redrawn, only when a header arrived. The
        // refresh config replaces feedConfig only when present.
        if (rawModelGroup.header != null) {
            fragment.feedModelManager.applyConfig(rawModelGroup.header);
            fragment.feedAdapter.notifyDataSetChanged();
        }
        if (rawModelGroup.refreshConfig != null) {
            fragment.feedConfig = rawModelGroup.refreshConfig;
        }
    }

    @Override
    public void onFeedsReceived(long originTimestamp, ArrayList<FeedBaseModel> feeds) {
        // The marker is dropped (-1) when a refresh is due or the cache expired. If the list
        // already had items and new feeds arrived, it moves to the count of new feeds: 8 new feeds
        // over an existing list puts it at 8, right after them. This second rule wins over the
        // first.
        if (fragment.feedModelManager.isRefreshDue() || fragment.feedModelManager.isCacheExpired()) {
            fragment.headerPosition = -1;
        }
        int position = feeds.size();
        List<FeedBaseModel> localFeeds = fragment.feedAdapter.getFeedList();
        if (localFeeds != null && localFeeds.size() > 0 && position > 0) {
            fragment.headerPosition = position;
        }
        fragment.lastRefreshTime = originTimestamp;
        fragment.feedModelManager.saveLastRefresh(fragment.lastRefreshTime, fragment.headerPosition);
    }

    @Override
    public void onFeedsDelivered(ArrayList<FeedBaseModel> feeds) {
        // Toasts appear only while the page is visible: null feeds mean a network failure, and an
        // empty list means there is no more data.
        if (fragment.isVisibleToUser) {
            if (feeds == null) {
                ToastBuilder.makeText(fragment.mContext, R.string.feed_update_toast_bad_net).show();
            } else if (feeds.size() == 0 || feeds.size() <= 0) {
                ToastBuilder.makeText(fragment.mContext, R.string.feed_no_more_data).show();
            }
        }
        // A null result is reported as 0 items; loading then ends and the preload listener, if
        // set, is told.
        fragment.refreshView.onRefreshResultReady(feeds != null ? feeds.size() : 0);
        fragment.isLoading = false;
        if (fragment.preloadListener != null) {
            fragment.preloadListener.onFeedsLoaded(fragment.feedFlowState, 0, feeds);
        }
    }

    @Override
    public void onFeedsFiltered(ArrayList<FeedBaseModel> feeds) {
        // performance stats
        PerformanceStatsManager.getChannelStats(fragment.mChannelId).findSampleData(feeds);
        // The empty flag lets the pre-draw listener reset the stats after the first draw when
        // nothing arrived. feeds must be non-null here.
        boolean emptyFeeds = feeds.size() <= 0;
        ViewTreeObserver observer = fragment.feedRecyclerView.getViewTreeObserver();
        if (observer != null) {
            observer.addOnPreDrawListener(
                    new ScrollPreDrawListener(this, emptyFeeds));
        }
        PerformanceStatsManager.getChannelStats(fragment.mChannelId).addEvent("");
        fragment.feedAdapter.notifyDataSetChanged();
        // The list jumps back to the top after the new data is shown.
        fragment.feedRecyclerView.scrollToPosition(0);
        final int size = (feeds != null ? feeds.size() : 0);
        fragment.dispatchScrollState(RecyclerView.SCROLL_STATE_IDLE);
        if (size > 0) {
            fragment.updateVideoSearchId(feeds.get(0));
        }
    }
}
