/*
 * Positive-button handler for the delete-order dialog. It removes the order at the fragment's
 * stored delete position from the loaded list, refreshes the list adapter, and asks the hosting
 * OrderCenterActivity to remove the same order from its tabs.
 */
package com.baidu.searchbox.personalcenter.orders.ui;

import android.content.DialogInterface;

import com.baidu.searchbox.personalcenter.orders.model.OrderItem;

public class OrderDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final OrderDeleteMenuListener owner;

    public OrderDeleteConfirmListener(OrderDeleteMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The delete position must still index the current item list when the user confirms; the
        // removed item is kept to pass on to the tabs.
        final OrderItem orderItem = OrderCenterActivity.OrderListFragment.getOrderData(this.owner.activity).getItems().remove(OrderCenterActivity.OrderListFragment.getDeletePosition(this.owner.activity));
        // The adapter is notified only after the removal, so the list redraws without the deleted
        // row.
        OrderCenterActivity.OrderListFragment.notifyAdapter(this.owner.activity);
        ((OrderCenterActivity) this.owner.activity.getActivity()).removeOrderFromTabs(orderItem);
    }
}
