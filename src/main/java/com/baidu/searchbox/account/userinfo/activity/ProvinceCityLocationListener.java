/*
 * Receives the located region from the province-city lookup and passes it into the picker screen.
 * The locating flag is cleared and the region is stored before updateLocationView runs, so the
 * view is redrawn from the new state.
 */
package com.baidu.searchbox.account.userinfo.activity;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.account.userinfo.ProvinceCityManager;

public class ProvinceCityLocationListener implements ProvinceCityManager.ProvinceCityCallback {
    public final ProvinceCityActivity activity;

    public ProvinceCityLocationListener(ProvinceCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, ProvinceCityManager.Region region) {
        if (ProvinceCityActivity.isDebug()) {
            Log.i("ProvinceCityActivity", "onLocListener");
        }
        ProvinceCityActivity.setLocating(activity, false);
        ProvinceCityActivity.setProvinceData(activity, region);
        ProvinceCityActivity.updateLocationView(activity);
    }
}
