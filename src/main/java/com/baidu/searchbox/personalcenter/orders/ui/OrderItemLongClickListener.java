/*
 * Long-press handler for order list rows that forwards the pressed view and position to the
 * fragment.
 */
package com.baidu.searchbox.personalcenter.orders.ui;

import android.view.View;
import android.widget.AdapterView;

public class OrderItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final OrderCenterActivity.OrderListFragment activity;

    public OrderItemLongClickListener(OrderCenterActivity.OrderListFragment activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.onItemLongClick(view, position);
        // Returning true marks the long press as consumed by this handler.
        return true;
    }
}
