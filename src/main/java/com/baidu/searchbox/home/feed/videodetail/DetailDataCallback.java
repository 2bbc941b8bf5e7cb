/*
 * Receives the result of a video detail load and pushes it into the feed adapter, but only while
 * the hosting activity is still alive. It first forwards the raw model and error code to the
 * adapter's data listener, even when the model is null. When the model carries a detail, it then
 * stores the model as the adapter's data and takes the page size from relateShowNum. Finally it
 * refreshes the recycler view's adapter and closes the performance slot and flow timing.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.app.Activity;

public class DetailDataCallback implements VideoDetailLoader.LoadCallback {
    public final VideoDetailFeedAdapter controller;

    public DetailDataCallback(VideoDetailFeedAdapter controller) {
        this.controller = controller;
    }

    @Override
    public void onDataLoaded(VideoDetailModel model, int errno) {
        // Drops the result if the activity reference is missing, cleared or finishing, so no view
        // or listener work runs for a dead screen.
        if (VideoDetailFeedAdapter.getActivityRef(this.controller) == null || VideoDetailFeedAdapter.getActivityRef(this.controller).get() == null || ((Activity) VideoDetailFeedAdapter.getActivityRef(this.controller).get()).isFinishing()) {
            return;
        }
        if (VideoDetailFeedAdapter.getDataListener(this.controller) != null) {
            VideoDetailFeedAdapter.getDataListener(this.controller).onDataLoaded(model, errno);
        }
        if (model != null && model.detail != null) {
            VideoDetailFeedAdapter.setMoreData(this.controller, model);
            VideoDetailFeedAdapter.setPageSize(VideoDetailFeedAdapter.getMoreData(this.controller).relateShowNum);
            this.controller.setData(VideoDetailFeedAdapter.getMoreData(this.controller));
            if (VideoDetailFeedAdapter.getRecyclerView(this.controller) != null && VideoDetailFeedAdapter.getRecyclerView(this.controller).getAdapter() != null) {
                VideoDetailFeedAdapter.getRecyclerView(this.controller).getAdapter().notifyDataSetChanged();
            }
            VideoDetailUbcUtils.endPerformanceSlot(VideoDetailFeedAdapter.getPageSource(this.controller));
            VideoDetailUbcUtils.endFlow();
        }
    }
}
