/*
 * Click handler that reads the error command from the fragment's current order data and runs it.
 * The command runs only if it is non-empty and reported available for the fragment's context.
 */
package com.baidu.searchbox.personalcenter.orders.ui;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.util.Utility;

public class OrderCommandClickListener implements View.OnClickListener {
    public final OrderCenterActivity.OrderListFragment activity;

    public OrderCommandClickListener(OrderCenterActivity.OrderListFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String command = OrderCenterActivity.OrderListFragment.getOrderData(this.activity).getErrCommand();
        // TextUtils.isEmpty treats null and "" alike, so either one, or an unavailable command,
        // makes the click do nothing.
        if (!TextUtils.isEmpty(command) && Utility.isCommandAvaliable(OrderCenterActivity.OrderListFragment.getContextOf(this.activity), command)) {
            Utility.invokeCommand(OrderCenterActivity.OrderListFragment.getContextOf(this.activity), command);
        }
    }
}
