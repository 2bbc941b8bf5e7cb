/*
 * When a load-more request finishes, appends the adapter's pending items and refreshes it,
 * ignoring the returned model and code.
 */
package com.baidu.searchbox.home.feed.videodetail;

/**
 * 加载更多数据的回调
 */
public class LoadMoreCallback implements VideoDetailLoader.LoadCallback {

    public final LoadMoreClickListener listener;

    public LoadMoreCallback(LoadMoreClickListener loadMoreClickListener) {
        this.listener = loadMoreClickListener;
    }

    @Override
    public void onDataLoaded(VideoDetailModel videoModel, int code) {
        // The adapter is reached through the listener that created this callback, so results land
        // in the list that was clicked.
        VideoDetailFeedAdapter.appendPendingItemsStatic(listener.adapter);
        listener.adapter.refreshAdapters();
    }
}
