/*
 * Click handler for the current-location row of ProvinceCityActivity. When a province with an id
 * is known, it saves that province; otherwise it asks the activity to locate again.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.text.TextUtils;
import android.view.View;

public class CurrentCityClickListener implements View.OnClickListener {
    public final ProvinceCityActivity activity;

    public CurrentCityClickListener(ProvinceCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (ProvinceCityActivity.getProvinceData(activity) != null
                && !TextUtils.isEmpty(ProvinceCityActivity.getProvinceData(activity).id)) {
            // Passes "0" as the source flag, where a pick from the list passes "1".
            ProvinceCityActivity.saveCityFrom(activity, ProvinceCityActivity.getProvinceData(activity).id, "0");
        } else {
            ProvinceCityActivity.loadLocationFrom(activity, false);
        }
    }
}
