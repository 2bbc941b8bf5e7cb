/*
 * Connects the order list's pull gestures to OrderManager.loadOrders, reading the current category
 * and filter from the fragment each time. A pull-down passes null as the first argument, and a
 * pull-up passes the last loaded item. Both pass the fragment itself as the final argument.
 */
package com.baidu.searchbox.personalcenter.orders.ui;

import android.widget.ListView;

import com.baidu.searchbox.personalcenter.orders.data.OrderManager;
import com.baidu.searchbox.personalcenter.orders.model.OrderItem;
import com.baidu.searchbox.ui.pullrefresh.PullToRefreshBase;

import java.util.ArrayList;

public class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * The fragment whose category, filter and loaded order data every request reads.
     */
    public final OrderCenterActivity.OrderListFragment activity;

    public OrderListRefreshListener(OrderCenterActivity.OrderListFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 刷新
        OrderManager.getInstance().loadOrders(null, OrderCenterActivity.OrderListFragment.getCategory(this.activity), OrderCenterActivity.OrderListFragment.getFilterOf(this.activity), this.activity);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 加载更多
        final ArrayList<OrderItem> items = OrderCenterActivity.OrderListFragment.getOrderData(this.activity).getItems();
        // If no items are loaded, a pull-up sends no request, because there is no last item to
        // pass.
        if (items != null && items.size() > 0) {
            final OrderItem lastOrderItem = items.get(items.size() - 1);
            // The last loaded item marks where the next page begins, in the current category and filter.
            OrderManager.getInstance().loadOrders(lastOrderItem, OrderCenterActivity.OrderListFragment.getCategory(this.activity), OrderCenterActivity.OrderListFragment.getFilterOf(this.activity), this.activity);
        }
    }

}
