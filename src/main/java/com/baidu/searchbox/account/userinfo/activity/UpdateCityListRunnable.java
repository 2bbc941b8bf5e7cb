/*
 * Replaces the city adapter's data with the given list and then notifies the adapter, so the list
 * view redraws with the new entries.
 */
package com.baidu.searchbox.account.userinfo.activity;

import java.util.List;

public class UpdateCityListRunnable implements Runnable {
    public final ProvinceCityActivity activity;
    public final List cityList;

    public UpdateCityListRunnable(ProvinceCityActivity activity, List cityList) {
        this.activity = activity;
        this.cityList = cityList;
    }

    @Override
    public void run() {
        ProvinceCityActivity.getCityAdapter(activity).setData(cityList);
        ProvinceCityActivity.getCityAdapter(activity).notifyDataSetChanged();
    }
}
