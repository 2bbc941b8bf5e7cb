/*
 * Tracks whether the detail list has left its top and tells the player manager, and also drives
 * display reporting and paging. isLinkageClosed flips only on transitions: it becomes true once
 * the list can scroll up and false once it is back at the top. In portrait, each flip calls
 * updateKeepPlaying with the opposite value. Reaching idle reports displayed feeds, and each drag
 * start asks the presenter to load more.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.support.v7.widget.RecyclerView;

import com.baidu.searchbox.feed.report.DisplayReporterManager;

public class VideoDetailScrollListener extends RecyclerView.OnScrollListener {
    public final VideoDetailNaActivity activity;

    public VideoDetailScrollListener(VideoDetailNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (activity.isLinkageClosed) {
            // canScrollVertically(-1) is false exactly when the list sits at its top.
            if (!recyclerView.canScrollVertically(-1)) {
                activity.isLinkageClosed = false;
                if (!activity.isLandscape && activity.videoPlayerManager != null) {
                    activity.videoPlayerManager.updateKeepPlaying(!activity.isLinkageClosed, true);
                }
            }
        } else {
            if (recyclerView.canScrollVertically(-1)) {
                activity.isLinkageClosed = true;
                if (!activity.isLandscape && activity.videoPlayerManager != null) {
                    activity.videoPlayerManager.updateKeepPlaying(!activity.isLinkageClosed, false);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            DisplayReporterManager.getVideoLandingReporter().reportFeedDisplayFromAdapter(1, false);
        }
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && activity.detailPresenter != null) {
            activity.detailPresenter.loadMoreData(new VideoDetailLoadMoreCallback(this));
        }
    }
}
