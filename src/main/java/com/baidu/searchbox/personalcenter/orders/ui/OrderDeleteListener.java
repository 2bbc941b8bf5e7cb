/*
 * Receives the outcome of an order deletion from OrderManager. On success it calls
 * OrderCache.removeOrder with the filter condition given at construction, once for each list index
 * 0, 1 and 2, the same indexes OrderPagerAdapter uses for its three pages. On failure it shows a
 * toast with the delete-failed text and does not use the error message it receives.
 */
package com.baidu.searchbox.personalcenter.orders.ui;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.personalcenter.orders.data.OrderCache;
import com.baidu.searchbox.personalcenter.orders.data.OrderManager;

public class OrderDeleteListener implements OrderManager.DeleteOrdersCallback {

    private final OrderCenterActivity activity;
    private final String filterCondition;

    public OrderDeleteListener(OrderCenterActivity activity, String filterCondition) {
        this.activity = activity;
        this.filterCondition = filterCondition;
    }

    @Override
    public void onDeleteSuccess() {
        OrderCache.getInstance().removeOrder(0, filterCondition);
        OrderCache.getInstance().removeOrder(1, filterCondition);
        OrderCache.getInstance().removeOrder(2, filterCondition);
    }

    @Override
    public void onDeleteError(final String msg) {
        String fail = activity.getResources().getString(R.string.new_order_center_delete_fail);
        ToastBuilder.makeText(AppContextHolder.getAppContext(), fail).show();
    }
}
