package com.baidu.searchbox.home.feed.video.pageview;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.report.DisplayReporterManager;
import com.baidu.searchbox.feed.widget.feedflow.FeedFlowLayoutManager;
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
        if (list == null || list.size() <= 0) {
            if (!fragment.positionSaved) {
                fragment.savedPosition = fragment.getFirstVisiblePosition();
                View startView = fragment.feedRecyclerView.getLayoutManager().findViewByPosition(fragment.savedPosition);
                if (startView != null) {
                    int[] pos = new int[2];
                    startView.getLocationOnScreen(pos);
                    fragment.savedOffset = pos[1];
                    fragment.positionSaved = true;
                }
            }
            return;
        }

        final int size = list.size();
        final RecyclerView.LayoutManager layoutManager = fragment.feedRecyclerView.getLayoutManager();
        int pos = fragment.getLastVisiblePosition();
        fragment.updateVisibleRange(size, pos);

        View endView = layoutManager.findViewByPosition(pos);
        if (fragment.flowPlaceholder != null) {
            fragment.flowPlaceholder.setVisibility(View.VISIBLE);
        }
        boolean visible = (endView == fragment.flowPlaceholder);

        if (VideoFeedPageView.DEBUG && visible) {
            Log.d("FeedLoad", " FeedFlowState Scrolled Vis:" + visible + ""
                    + fragment.preloading + ""
                    + fragment.shouldPreload());
        }
        if (visible && !fragment.preloading && fragment.shouldPreload()) {

            fragment.startPreload();
            FeedBaseModel lastFeed = list.get(size - 1);

            fragment.preloadFeed(lastFeed, true);
        }

        if (layoutManager instanceof FeedFlowLayoutManager
                && fragment.getFirstVisiblePosition() == 0 && fragment.feedAdapter != null) {
            fragment.feedAdapter.notifyDataSetChanged();
        }

        if (!fragment.positionSaved) {
            fragment.savedPosition = fragment.getFirstVisiblePosition();
            View startView = fragment.feedRecyclerView.getLayoutManager().findViewByPosition(fragment.savedPosition);
            if (startView != null) {
                int[] pos2 = new int[2];
                startView.getLocationOnScreen(pos2);
                fragment.savedOffset = pos2[1];
                fragment.positionSaved = true;
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        super.onScrollStateChanged(view, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.saveScrollOffset(fragment.feedRecyclerView);
            fragment.autoPlayVisibleVideo();
            fragment.setScrollState(RecyclerView.SCROLL_STATE_SETTLING);
            if (fragment.pendingReport) {
                DisplayReporterManager.getOrCreateReporter(fragment.mChannelId,
                        FeedTabUtils.getTabTypeName(fragment.getTabIndex())).report(1, false);
            }
            fragment.positionSaved = false;
            fragment.savedPosition = -1;
            fragment.savedOffset = -1;
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.setScrollState(RecyclerView.SCROLL_STATE_DRAGGING);
        }
    }
}
