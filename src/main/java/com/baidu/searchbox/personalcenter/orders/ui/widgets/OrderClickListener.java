/*
 * Runs the order's own command when the order area of an OrderItemView is tapped. The command
 * comes from the OrderItem captured at bind time, and the Context comes from the item view.
 */
package com.baidu.searchbox.personalcenter.orders.ui.widgets;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.personalcenter.orders.model.OrderItem;
import com.baidu.searchbox.util.Utility;

public class OrderClickListener implements View.OnClickListener {

    public final OrderItemView itemView;
    public final OrderItem orderItem;

    public OrderClickListener(OrderItemView itemView, OrderItem orderItem) {
        this.itemView = itemView;
        this.orderItem = orderItem;
    }

    @Override
    public void onClick(View v) {
        final String command = orderItem.getCommand();
        // A missing or empty command leaves the tap without effect.
        if (TextUtils.isEmpty(command)) {
            return;
        }

        // The command is checked for availability before it runs, so a command this context cannot
        // handle is skipped.
        if (Utility.isCommandAvaliable(OrderItemView.getViewContext(itemView), command)) {
            Utility.invokeCommand(OrderItemView.getViewContext(itemView), command);
        }
    }
}
