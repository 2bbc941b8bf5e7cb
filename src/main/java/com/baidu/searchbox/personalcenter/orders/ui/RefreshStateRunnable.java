/*
 * Runnable that reports pull-down refresh completion to the list view. It passes the refreshing
 * flag captured at construction and null as the second argument; the fragment reference is stored
 * but never read by run.
 */
package com.baidu.searchbox.personalcenter.orders.ui;

import com.baidu.searchbox.ui.pullrefresh.PullToRefreshListView;

public class RefreshStateRunnable implements Runnable {
    public final OrderCenterActivity.OrderListFragment activity;
    public final PullToRefreshListView listView;
    public final boolean refreshing;

    public RefreshStateRunnable(OrderCenterActivity.OrderListFragment activity, PullToRefreshListView listView, boolean refreshing) {
        this.activity = activity;
        this.listView = listView;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        this.listView.onPullDownRefreshComplete(this.refreshing, null);
    }
}
