/*
 * The callback that VideoDetailScrollListener passes to loadMoreData. It ignores the model and
 * request code and refreshes the presenter's adapters if the presenter still exists.
 */
package com.baidu.searchbox.home.feed.videodetail;

public class VideoDetailLoadMoreCallback implements VideoDetailLoader.LoadCallback {
    public final VideoDetailScrollListener scrollListener;

    public VideoDetailLoadMoreCallback(VideoDetailScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void onDataLoaded(VideoDetailModel data, int what) {
        if (((scrollListener.activity)).detailPresenter != null) {
            scrollListener.activity.detailPresenter.refreshAdapters();
        }
    }
}
