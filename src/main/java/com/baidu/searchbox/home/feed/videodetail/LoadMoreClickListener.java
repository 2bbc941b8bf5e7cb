/*
 * Handles taps on the video detail list's load-more button. Items already buffered are shown
 * straight away; otherwise a network request is made through the adapter's data source. Each
 * network request gets a new LoadMoreCallback that appends and refreshes the same adapter.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.NetworkUtils;

/**
 * 加载更多按钮的点击事件监听器
 */
public class LoadMoreClickListener implements View.OnClickListener {

    public final VideoDetailFeedAdapter adapter;

    public LoadMoreClickListener(VideoDetailFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Reports the click with the current item count minus two as its only extra value.
        VideoDetailUbcUtils.sendVideoEventSimple("more_rec_clk", VideoDetailFeedAdapter.getPageSource(adapter), new String[]{String.valueOf(adapter.getItemCount() - 2)}, null);
        v.setTag(Boolean.FALSE);
        // No data source, no more-data model, relateEnd set, or buffered pending items: show what
        // is buffered without going to the network.
        if (VideoDetailFeedAdapter.getDataSource(adapter) == null || VideoDetailFeedAdapter.getMoreData(adapter) == null || VideoDetailFeedAdapter.getMoreData(adapter).relateEnd
                || (VideoDetailFeedAdapter.getMoreData(adapter).pendingItems != null && VideoDetailFeedAdapter.getMoreData(adapter).pendingItems.size() != 0)) {
            VideoDetailFeedAdapter.appendPendingItemsStatic(adapter);
            adapter.refreshAdapters();
        } else {
            // When offline, only a toast is shown and nothing is requested.
            if(!NetworkUtils.isNetworkConnected(VideoDetailFeedAdapter.getContext(adapter))) { //判断网络链接是否可用
                ToastBuilder.makeText(VideoDetailFeedAdapter.getContext(adapter), R.string.set_net_error).show();
            } else {
                VideoDetailFeedAdapter.getDataSource(adapter).loadMore(VideoDetailFeedAdapter.getContext(adapter), VideoDetailFeedAdapter.getMoreData(adapter), new LoadMoreCallback(LoadMoreClickListener.this), adapter, false);
            }
        }
    }

}
