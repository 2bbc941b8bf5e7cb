/*
 * Builds the city list for ProvinceCityActivity. It fetches the cities for the activity's city
 * codes, stores the list on the activity, puts the all-choice item first when one exists, and then
 * hands the list to showCityListFrom.
 */
package com.baidu.searchbox.account.userinfo.activity;

import com.baidu.searchbox.account.userinfo.ProvinceCityManager;

public class LoadCitiesRunnable implements Runnable {
    public final ProvinceCityActivity activity;

    public LoadCitiesRunnable(ProvinceCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ProvinceCityActivity.setCityList(activity,
                ProvinceCityManager.getInstance().getCitys(ProvinceCityActivity.getCityCodes(activity)));
        if (ProvinceCityActivity.getAllChoiceItem(activity) != null) {
            // Index 0 keeps the all-choice entry at the top of the list.
            ProvinceCityActivity.getCityList(activity).add(0, ProvinceCityActivity.getAllChoiceItem(activity));
        }
        ProvinceCityActivity.showCityListFrom(activity, ProvinceCityActivity.getCityList(activity));
    }
}
