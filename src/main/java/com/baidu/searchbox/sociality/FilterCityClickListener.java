/*
 * Opens the province and city picker from the filter screen with startActivityForResult, so the
 * pick is delivered back to the filter activity under request code 1002. It also logs a city
 * statistics event.
 */
package com.baidu.searchbox.sociality;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.account.userinfo.activity.ProvinceCityActivity;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.AppContextHolder;

public class FilterCityClickListener implements View.OnClickListener {

    public final FilterActivity activity;

    public FilterCityClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ProvinceCityActivity.class);
        // The three extras configure the picker, and that activity reads their keys.
        intent.putExtra("is_need_loc", false);
        intent.putExtra("task_type", 1);
        intent.putExtra("is_need_no_choice", true);
        activity.startActivityForResult(intent, 1002);
        StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "018828", "city");
    }
}
