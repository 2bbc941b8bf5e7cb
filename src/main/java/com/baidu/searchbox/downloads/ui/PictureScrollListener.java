/*
 * Scroll handler for the picture grid. It keeps the date headers matched to the visible range and
 * refreshes the grid adapter when scrolling comes to rest.
 */
package com.baidu.searchbox.downloads.ui;

import android.widget.AbsListView;

public class PictureScrollListener implements AbsListView.OnScrollListener {
    public final PictureCategoryActivity activity;

    public int mFirstVisibleItem;
    public int visibleItemCount;

    public PictureScrollListener(PictureCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(
            AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Headers are updated only when the first visible item or the visible count changes, so
        // repeated identical callbacks are skipped. Example: first 4 and count 6 give the range 4
        // to 10.
        if (mFirstVisibleItem != firstVisibleItem || this.visibleItemCount != visibleItemCount) {
            mFirstVisibleItem = firstVisibleItem;
            this.visibleItemCount = visibleItemCount;
            activity.updateDateHeaders(firstVisibleItem,
                    firstVisibleItem + visibleItemCount);
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // 滚动停止时刷新列表
        if (activity.scrollPosition != scrollState
                && scrollState == 0) {
            // State 0 is the idle scroll state. The adapter is notified only on a change into
            // idle, not on every idle report.
            activity.scrollPosition = scrollState;
            activity.gridAdapter.notifyDataSetChanged();
        }
        // Stored on every call, so the next call can detect a change.
        activity.scrollPosition = scrollState;
    }
}
