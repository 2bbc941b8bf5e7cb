/*
 * Copies each location update from the LocationManager into the owning helper's lastLocation,
 * which ends the task's background wait loop; provider and status events are ignored.
 */
package com.baidu.searchbox.share.util2;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public class CallbackLocationListener implements LocationListener {
    public final CallbackLocationHelper.CallbackLocationTask task;

    public CallbackLocationListener(CallbackLocationHelper.CallbackLocationTask task) {
        this.task = task;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The fix is stored without a recency check; the task's onFinished applies that check.
        this.task.locationHelper.lastLocation = location;
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
