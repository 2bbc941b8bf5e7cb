/*
 * Scroll listener for a VideoFeedPageView's RecyclerView that drives preloading and load-more and
 * records a position to restore. During scrolling it takes one snapshot per gesture of the first
 * visible position and its on-screen top, guarded by isPendingRestore. It starts a load-more when
 * the footer becomes the last visible view and redraws the adapter while at the top. When
 * scrolling goes idle it updates GIF areas, auto-plays the visible video and reports the display.
 * It then clears the snapshot so the next gesture records a new one.
 */
package com.baidu.searchbox.home.feed.video.pageview;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.report.DisplayReporterManager;
import com.baidu.searchbox.feed.widget.feedflow.FeedLayoutManager;
import com.baidu.searchbox.home.feed.video.mini.FeedTabUtils;

import java.util.List;

public class ChannelScrollListener extends RecyclerView.OnScrollListener {

    public final VideoFeedPageView fragment;

    public ChannelScrollListener(VideoFeedPageView fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        final List<FeedBaseModel> list = fragment.feedAdapter.getFeedList();
        // With no feeds, only the position snapshot is taken; preload and load-more are skipped
        // because there is no last item to anchor them.
        if (list == null || list.size() <= 0) {
            if (!fragment.isPendingRestore) {
                fragment.pendingPosition = fragment.getFirstVisiblePosition();
                View startView = fragment.feedRecyclerView.getLayoutManager().findViewByPosition(fragment.pendingPosition);
                if (startView != null) {
                    int[] pos = new int[2];
                    startView.getLocationOnScreen(pos);
                    // pendingOffset holds the on-screen y coordinate of the first visible item's
                    // view. isPendingRestore is set only when that view was found, so a missing
                    // view is retried on the next callback.
                    fragment.pendingOffset = pos[1];
                    fragment.isPendingRestore = true;
                }
            }
            return;
        }

        final int size = list.size();
        final RecyclerView.LayoutManager layoutManager = fragment.feedRecyclerView.getLayoutManager();
        int pos = fragment.getLastVisiblePosition();
        // preloadAhead gets the list size and the last visible position, for example 20 and 15,
        // and works out what to fetch ahead from these.
        fragment.preloadAhead(size, pos);

        View endView = layoutManager.findViewByPosition(pos);
        if (fragment.footerView != null) {
            fragment.footerView.setVisibility(View.VISIBLE);
        }
        // The footer counts as reached only when the view at the last visible position is the
        // footer view itself.
        boolean visible = (endView == fragment.footerView);

        if (VideoFeedPageView.DEBUG && visible) {
            Log.d("FeedLoad", " FeedFlowState Scrolled Vis:" + visible + ""
                    + fragment.isLoading + ""
                    + fragment.canLoadMore);
        }
        // A load-more starts only when the footer is visible, no load is running and more may be
        // loaded. size is above 0 here, so size - 1 is a valid index for the anchoring last feed.
        if (visible && !fragment.isLoading && fragment.canLoadMore) {

            fragment.reportPreloadStat();
            FeedBaseModel lastFeed = list.get(size - 1);

            fragment.requestPreload(lastFeed, true);
        }

        // While the first item is visible under a FeedLayoutManager, the whole adapter is notified
        // on each scroll callback.
        if (layoutManager instanceof FeedLayoutManager
                && fragment.getFirstVisiblePosition() == 0 && fragment.feedAdapter != null) {
            fragment.feedAdapter.notifyDataSetChanged();
        }

        if (!fragment.isPendingRestore) {
            fragment.pendingPosition = fragment.getFirstVisiblePosition();
            View startView = fragment.feedRecyclerView.getLayoutManager().findViewByPosition(fragment.pendingPosition);
            if (startView != null) {
                int[] location = new int[2];
                startView.getLocationOnScreen(location);
                fragment.pendingOffset = location[1];
                fragment.isPendingRestore = true;
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        super.onScrollStateChanged(view, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.updateGifRects(fragment.feedRecyclerView);
            fragment.autoPlayVisibleVideo();
            fragment.dispatchScrollState(RecyclerView.SCROLL_STATE_SETTLING);
            // The display report goes out only when the page is visible to the user.
            if (fragment.isVisibleToUser) {
                DisplayReporterManager.getOrCreateReporter(fragment.mChannelId,
                        FeedTabUtils.getTabTypeName(fragment.mType)).reportFeedDisplayFromAdapter(1, false);
            }
            // Resetting the flag and the -1 markers lets the next scroll gesture record a new
            // snapshot.
            fragment.isPendingRestore = false;
            fragment.pendingPosition = -1;
            fragment.pendingOffset = -1;
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.dispatchScrollState(RecyclerView.SCROLL_STATE_DRAGGING);
        }
    }
}
