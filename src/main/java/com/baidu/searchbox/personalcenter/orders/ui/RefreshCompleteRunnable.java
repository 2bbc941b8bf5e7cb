/*
 * Runnable that ends the list view's refresh state, so the call can be run later on whatever
 * thread it is handed to. The run method uses only the list view.
 */
package com.baidu.searchbox.personalcenter.orders.ui;

import com.baidu.searchbox.ui.pullrefresh.PullToRefreshListView;

public class RefreshCompleteRunnable implements Runnable {
    public final OrderCenterActivity.OrderListFragment activity;
    public final PullToRefreshListView listView;

    public RefreshCompleteRunnable(OrderCenterActivity.OrderListFragment activity, PullToRefreshListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void run() {
        this.listView.onRefreshComplete();
    }
}
