/*
 * Loads the next page for VDownloadDetailActivity: onScroll raises the activity's
 * last-item-visible flag near the list end, and onScrollStateChanged, once scrolling is idle,
 * requests more only if that flag, connectivity and has-more all hold.
 */
package com.baidu.searchbox.video.download;

import android.widget.AbsListView;

public class DetailScrollListener implements AbsListView.OnScrollListener {
    public final VDownloadDetailActivity activity;
    public DetailScrollListener(VDownloadDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //判断当滚动到最底部并且有新数据时进行数据请求
        if (VDownloadDetailActivity.isLastItemVisible(activity) && VDownloadDetailActivity.isNetworkConnected(activity) &&
                (scrollState == SCROLL_STATE_IDLE &&
                        VDownloadDetailActivity.getDataSource(activity).hasMoreData())) {
            // Cleared first so later idle events don't request the same page again; the offset is
            // the count already loaded.
            VDownloadDetailActivity.setLastItemVisible(activity, false);
            VDownloadDetailActivity.loadData(activity, VDownloadDetailActivity.getDataSource(activity).getDataList().size(),
                    VideoDownloadConstant.LoadDataTYPE.LOADDATA);
        }
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Counts the second-to-last row too: with 20 rows, first 15 and 4 visible, 19 >= 19 raises
        // the flag.
        if (firstVisibleItem + visibleItemCount >= totalItemCount-1 && totalItemCount > 0) {
            VDownloadDetailActivity.setLastItemVisible(activity, true);
        }
    }
}
