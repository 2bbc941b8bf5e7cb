/*
 * Opens OrderFilterActivity for a result and passes the activity's current filter condition under
 * the extra key the filter screen reads. The filter screen also uses that key for its result. Each
 * tap then logs a statistics event.
 */
package com.baidu.searchbox.personalcenter.orders.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;

public class OpenFilterClickListener implements View.OnClickListener {

    private final OrderCenterActivity activity;

    public OpenFilterClickListener(OrderCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //跳转到OrderFilterActivity
        Intent filterIntent = new Intent(activity, OrderFilterActivity.class);
        filterIntent.putExtra("com.baidu.searchbox.personalcenter.filters.extra.FILTER_CONDITION",
                OrderCenterActivity.getFilter(activity));
        // The request code is 0. The filter screen sets RESULT_OK, with the new condition, only
        // when the user confirms.
        activity.startActivityForResult(filterIntent, 0);
        //统计筛选按钮点击
        StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "015615");
    }
}
