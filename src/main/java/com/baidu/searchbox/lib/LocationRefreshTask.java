/*
 * While the shared LocationManager is still listening, requests a fresh uncached location and
 * posts that manager's checkRunnable on its handler 5000 ms later; otherwise it does nothing.
 */
package com.baidu.searchbox.lib;

import com.baidu.searchbox.location.SearchBoxLocationManager;

public class LocationRefreshTask implements Runnable {

    public final LocationManager locationManager;

    public LocationRefreshTask(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    @Override
    public void run() {
        // 重新发起定位，5 秒后再次执行
        if (locationManager.listening) {
            SearchBoxLocationManager.getInstance(locationManager.mContext).requestLocationNoCache();
            locationManager.handler.postDelayed(locationManager.checkRunnable, 5000);
        }
    }
}
