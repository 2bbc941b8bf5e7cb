/*
 * Click handler that passes the activity's pay-at-shop intent to Utility.invokeCommand, with the
 * activity as the context.
 */
package com.baidu.searchbox.personalcenter.orders.ui;

import android.view.View;

import com.baidu.searchbox.util.Utility;

public class CommandClickListener implements View.OnClickListener {

    private final OrderCenterActivity activity;

    public CommandClickListener(OrderCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Utility.invokeCommand(activity, OrderCenterActivity.getPayAtShopIntent(activity));
    }
}
