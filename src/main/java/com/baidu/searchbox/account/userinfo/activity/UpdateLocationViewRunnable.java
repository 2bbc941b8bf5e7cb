/*
 * Switches the location header of ProvinceCityActivity between two states. With a named province,
 * it shows the name and hides the info text and icon. Otherwise, it hides the name and shows the
 * icon with a location error message.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.R;

public class UpdateLocationViewRunnable implements Runnable {
    public final ProvinceCityActivity activity;

    public UpdateLocationViewRunnable(ProvinceCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Null province data and an empty province name both count as a failed location.
        if (ProvinceCityActivity.getProvinceData(activity) == null
                || TextUtils.isEmpty(ProvinceCityActivity.getProvinceData(activity).mName)) {
            ProvinceCityActivity.getProvinceNameView(activity).setVisibility(View.GONE);
            ProvinceCityActivity.getLocationInfoView(activity).setVisibility(View.VISIBLE);
            ProvinceCityActivity.getLocationIcon(activity).setVisibility(View.VISIBLE);
            ProvinceCityActivity.getLocationInfoView(activity).setText(R.string.province_city_loc_error_info);
        } else {
            ProvinceCityActivity.getProvinceNameView(activity).setVisibility(View.VISIBLE);
            ProvinceCityActivity.getLocationInfoView(activity).setVisibility(View.GONE);
            ProvinceCityActivity.getLocationIcon(activity).setVisibility(View.GONE);
            ProvinceCityActivity.getProvinceNameView(activity).setText(ProvinceCityActivity.getProvinceData(activity).mName);
        }
    }
}
