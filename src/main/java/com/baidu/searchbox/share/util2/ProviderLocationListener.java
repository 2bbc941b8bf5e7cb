/*
 * Receives location updates for a ProviderLocationTask and ignores provider and status events.
 */
package com.baidu.searchbox.share.util2;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public class ProviderLocationListener implements LocationListener {
    public final LocationHelper.ProviderLocationTask task;

    public ProviderLocationListener(LocationHelper.ProviderLocationTask task) {
        this.task = task;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Setting the task field ends the task's wait loop, and copying it to the helper lets the
        // next getLocationInfo call use it without another lookup.
        this.task.lastLocation = location;
        this.task.locationHelper.lastLocation = this.task.lastLocation;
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
