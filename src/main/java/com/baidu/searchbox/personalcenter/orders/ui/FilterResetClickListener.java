/*
 * Click handler that calls login4 on the OrderFilterActivity it holds. It then sends a fixed
 * statistics event id through the application-wide context rather than the activity.
 */
package com.baidu.searchbox.personalcenter.orders.ui;

import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;

public class FilterResetClickListener implements View.OnClickListener {
    public final OrderFilterActivity activity;

    public FilterResetClickListener(OrderFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Delegates to login4, then records the click as a statistics event.
        this.activity.login4();
        StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "015616");
    }
}
