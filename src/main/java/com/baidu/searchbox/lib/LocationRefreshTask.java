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
        if (LocationManager.isListening(locationManager)) {
            SearchBoxLocationManager.getInstance(LocationManager.getContext(locationManager)).requestLocationNoCache();
            LocationManager.getHandler(locationManager).postDelayed(LocationManager.getCheckRunnable(locationManager), 5000);
        }
    }
}
