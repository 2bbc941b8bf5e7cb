/*
 * Scroll callback for the feed recycler view that drives paging, preloading, video play and
 * display reporting. On each scroll it passes the item count and last visible position to
 * checkLoadMore and shows the footer. It starts loading after the last item when the footer is the
 * last visible view, no load is running and more data exists. When scrolling stops, it updates the
 * tap region, schedules video play unless a load is running, calls preloadRange with 2 and reports
 * display. While dragging, it calls preloadRange with 1.
 */
package com.baidu.searchbox.feed.tab.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.baidu.searchbox.feed.player.VideoPlayController;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.report.DisplayReporterManager;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class FeedScrollListener extends RecyclerView.OnScrollListener {
    public static Interceptable $ic;
    public final BaseFeedPageView pageView;

    public FeedScrollListener(BaseFeedPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] os = new Object[4];
            os[0] = recyclerView;
            os[1] = i;
            os[2] = i2;
            if (interceptable.invokeCommon(12464, this, os) != null) {
                return;
            }
        }
        super.onScrolled(recyclerView, i, i2);
        // Everything below is skipped when the adapter has no items, so get(size - 1) always has
        // an element.
        List feedList = this.pageView.adapter.getFeedItems();
        if (feedList != null && feedList.size() > 0) {
            int size = feedList.size();
            // The cast needs a LinearLayoutManager, or a subclass of it, set on the recycler view.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.pageView.recyclerView.getLayoutManager();
            int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
            this.pageView.checkLoadMore(size, lastPosition);
            View lastView = linearLayoutManager.findViewByPosition(lastPosition);
            if (this.pageView.footerView != null) {
                this.pageView.footerView.setVisibility(View.VISIBLE);
            }
            // Identity test: the footer counts as reached only when it is exactly the view at the
            // last visible position.
            boolean z = lastView == this.pageView.footerView;
            if (BaseFeedPageView.DEBUG && z) {
                Log.d("FeedLoad", " FeedFlowState Scrolled Vis:" + z + ";Lod:" + this.pageView.isLoadingMore + ";Mor:" + this.pageView.hasMoreData);
            }
            if (z && !this.pageView.isLoadingMore && this.pageView.hasMoreData) {
                // The load start is marked before loadMore is called, and the last adapter item is
                // passed as the point to continue after.
                this.pageView.markLoadMoreStart();
                FeedBaseModel feedBaseModel = (FeedBaseModel) feedList.get(size - 1);
                this.pageView.loadMore(feedBaseModel, true);
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(12463, this, recyclerView, i) == null) {
            super.onScrollStateChanged(recyclerView, i);
            // State 0 is RecyclerView.SCROLL_STATE_IDLE and 1 is SCROLL_STATE_DRAGGING. Settling
            // (2) does nothing here.
            if (i == 0) {
                this.pageView.handleItemTapRegion(this.pageView.recyclerView);
                if (!this.pageView.isLoadingMore) {
                    // Play waits 200 ms and is skipped while more items are loading.
                    VideoPlayController.getInstance().playDelayed(this.pageView.mChannelId, 200);
                }
                this.pageView.preloadRange(2);
                DisplayReporterManager.getReporterForChannel(this.pageView.mChannelId).reportFeedDisplayFromAdapter(1, false);
            } else if (i == 1) {
                this.pageView.preloadRange(1);
            }
        }
    }
}
