/*
 * Retry handler for the order list's empty view. It swaps the container's loading view for a fresh
 * one and reloads the current category's orders with the current filter. The fragment itself is
 * passed to the manager as the last argument.
 */
package com.baidu.searchbox.personalcenter.orders.ui;

import android.view.View;

import com.baidu.android.ext.widget.LoadingViewUtils;
import com.baidu.searchbox.personalcenter.orders.data.OrderManager;

public class OrderEmptyViewClickListener implements View.OnClickListener {
    public final OrderCenterActivity.OrderListFragment activity;

    public OrderEmptyViewClickListener(OrderCenterActivity.OrderListFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any loading view already in the container is removed first, then a new one is shown, so
        // repeated taps replace the view rather than adding more.
        LoadingViewUtils.removeLoadingView(OrderCenterActivity.OrderListFragment.getContainer(this.activity));
        LoadingViewUtils.showLoadingView(OrderCenterActivity.OrderListFragment.getContextOf(this.activity), OrderCenterActivity.OrderListFragment.getContainer(this.activity));
        // A null first argument matches the pull-down refresh call, so this reloads from the start
        // rather than after a given item.
        OrderManager.getInstance().loadOrders(null, OrderCenterActivity.OrderListFragment.getCategory(this.activity), OrderCenterActivity.OrderListFragment.getFilterOf(this.activity), this.activity);
    }
}
