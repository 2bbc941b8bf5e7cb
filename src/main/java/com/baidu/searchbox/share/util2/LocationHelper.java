/*
 * Builds a string summary of the device location without waiting for a new fix. getLocation keeps
 * the cached lastLocation while it is under five minutes old; otherwise findLastKnownLocation
 * returns the last known network or GPS fix, which may be stale or null. When that fix is not
 * recent and a provider is enabled, a ProviderLocationTask registers for updates and spins until
 * its own lastLocation is set or it is cancelled, and a LocationTimeoutTask is posted 3000 ms
 * later. The task's lastLocation is a separate field from the helper's.
 */
package com.baidu.searchbox.share.util2;

import android.content.Context;
import com.baidu.searchbox.share.base.utils.Validate;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

public class LocationHelper {
    public static final String TAG = LocationHelper.class.getSimpleName();
    /**
     * Cached result; refreshed once older than five minutes, possibly with a stale or null value.
     */
    public Location lastLocation;
    public Handler mHandler;
    public LocationManager mLocationManager;
    public ProviderLocationTask loactionTask;

    /**
     * Registers a listener, waits on the worker thread and unregisters on either finish or cancel;
     * it hands nothing back to the helper.
     */
    class ProviderLocationTask extends AsyncTask<Void, Void, Void> {
        public final LocationHelper locationHelper = LocationHelper.this;
        /**
         * Volatile because the worker loop reads it while another thread writes it.
         */
        public volatile Location lastLocation;
        public LocationListener locationListener = new ProviderLocationListener(this);
        public String mProvider;

        public ProviderLocationTask(String provider) {
            this.mProvider = provider;
        }

        @Override
        protected void onPreExecute() {
            LocationHelper.this.mLocationManager.requestLocationUpdates(this.mProvider, 10000L, 0.0f, this.locationListener);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Spin until a fix arrives or the timeout cancels the task.
            while (this.lastLocation == null && !isCancelled()) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            stopUpdates(result);
        }

        /**
         * Unregisters the listener after the wait ends normally.
         */
        protected void stopUpdates(Void result) {
            if (this.locationListener != null) {
                LocationHelper.this.mLocationManager.removeUpdates(this.locationListener);
            }
        }

        @Override
        protected void onCancelled() {
            // After cancel onPostExecute does not run, so the listener is removed here instead.
            if (this.locationListener != null) {
                LocationHelper.this.mLocationManager.removeUpdates(this.locationListener);
            }
        }
    }

    public LocationHelper(Context context) {
        this.mHandler = new Handler();
        Validate.notNull(context, "context");
        this.mLocationManager = (LocationManager) context.getApplicationContext().getSystemService("location");
    }

    /**
     * Format is longitude_latitude_accuracy_time, e.g. 116.4, 39.9, 20.0f and 1000 give
     * "116.4_39.9_20.0_1000"; with no location the result is an empty string.
     */
    public String getLocationInfo() {
        StringBuilder sb = new StringBuilder();
        Location location = getLocation();
        if (location != null) {
            sb.append(location.getLongitude());
            sb.append("_");
            sb.append(location.getLatitude());
            sb.append("_");
            sb.append(location.getAccuracy());
            sb.append("_");
            sb.append(location.getTime());
        }
        return sb.toString();
    }

    private Location getLocation() {
        // Only a missing or stale cache triggers a lookup, and the lookup's result is stored even
        // if it is itself stale or null.
        if (!isRecent(this.lastLocation)) {
            this.lastLocation = findLastKnownLocation();
        }
        return this.lastLocation;
    }

    private Location findLastKnownLocation() {
        boolean network_enabled = false;
        boolean gps_enabled = false;
        Location location = null;
        try {
            network_enabled = this.mLocationManager.isProviderEnabled("network");
            if (network_enabled) {
                location = this.mLocationManager.getLastKnownLocation("network");
            }
            // GPS is consulted only when the network fix is missing or stale, and its result
            // replaces the network one even if it is null or older.
            if (!isRecent(location)) {
                gps_enabled = this.mLocationManager.isProviderEnabled("gps");
                if (gps_enabled) {
                    location = this.mLocationManager.getLastKnownLocation("gps");
                }
            }
        } catch (IllegalArgumentException iae) {
            // Flags keep whatever was set before the throw, and the code below still uses them.
            Log.e(TAG, iae.getMessage());
        }
        // The stale or null fix is still returned right away; the task only runs in the
        // background.
        if (!isRecent(location) && (network_enabled || gps_enabled)) {
            String provider;
            if (network_enabled) {
                provider = "network";
            } else {
                provider = "gps";
            }
            if (!(this.loactionTask == null || this.loactionTask.getStatus() == AsyncTask.Status.FINISHED)) {
                this.loactionTask.cancel(true);
            }
            this.loactionTask = new ProviderLocationTask(provider);
            this.loactionTask.execute(new Void[0]);
            this.mHandler.postDelayed(new LocationTimeoutTask(this), 3000L);
        }
        return location;
    }

    // A fix counts as recent when it is less than five minutes old.
    private static boolean isRecent(Location target) {
        // A fix 299,999 ms old passes; at 300,000 ms or null it fails.
        return target != null && System.currentTimeMillis() - target.getTime() < 300000L;
    }
}
