/*
 * Gets a device location and hands it to a LocationCallback. It first tries the cached
 * lastLocation, then the last known network fix, then the last known GPS fix, and accepts any of
 * them that is under one minute old. Failing that, it starts a CallbackLocationTask on the
 * preferred enabled provider and posts a CallbackTimeoutTask 3000 ms later. The task's worker
 * thread spins on the shared volatile lastLocation until it turns recent or the task is cancelled.
 * Only one task runs per helper; a new request cancels the unfinished one.
 */
package com.baidu.searchbox.share.util2;

import android.content.Context;
import com.baidu.searchbox.share.base.utils.Validate;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Handler;

public class CallbackLocationHelper {
    /**
     * Volatile because the task's worker thread reads this field in its loop while other threads
     * write it.
     */
    public volatile Location lastLocation;
    public Handler mHandler;
    /**
     * True from a task's onPreExecute until its onFinished or onCancelled.
     */
    public boolean mIsRunning;
    public LocationManager mLocationManager;
    /**
     * The task for the latest request that needed a fresh fix; replaced on each such request.
     */
    public CallbackLocationTask locationTask;

    class CallbackLocationTask extends AsyncTask<Void, Void, Boolean> {
        public final CallbackLocationHelper locationHelper = CallbackLocationHelper.this;
        public LocationCallback callback;
        /**
         * The same listener instance is registered in onPreExecute and later removed, so it must
         * not be swapped while the task runs.
         */
        public LocationListener locationListener = new CallbackLocationListener(this);
        public String mProvider;

        public CallbackLocationTask(String provider, LocationCallback callback) {
            this.mProvider = provider;
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            CallbackLocationHelper.this.mIsRunning = true;
            // onPreExecute runs on the thread that called execute, so updates (at most every 10000
            // ms, no distance limit) are registered before the background loop starts; that thread
            // needs a Looper for this overload.
            CallbackLocationHelper.this.mLocationManager.requestLocationUpdates(this.mProvider, 10000L, 0.0f, this.locationListener);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return waitForLocation(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onFinished(result);
        }

        /**
         * Watches the helper's lastLocation, so only a recent value ends the wait. onFinished
         * then judges its age again.
         */
        protected Boolean waitForLocation(Void... params) {
            // Spin until a fix arrives or the timeout cancels the task.
            while (!isRecentLocation(CallbackLocationHelper.this.lastLocation) && !isCancelled()) {
            }
            return Boolean.valueOf(true);
        }

        /**
         * Runs after a normal finish: unregisters the listener, then reports. A fix 59.9 s old
         * when the loop ended can be 60.1 s old here, so the callback gets onFailed.
         */
        protected void onFinished(Boolean result) {
            CallbackLocationHelper.this.mIsRunning = false;
            if (this.locationListener != null) {
                CallbackLocationHelper.this.mLocationManager.removeUpdates(this.locationListener);
            }
            if (this.callback != null) {
                if (isRecentLocation(CallbackLocationHelper.this.lastLocation)) {
                    this.callback.onLocated(CallbackLocationHelper.this.lastLocation);
                } else {
                    this.callback.onFailed();
                }
            }
        }

        @Override
        protected void onCancelled() {
            // After a cancel, onPostExecute is skipped, so cleanup happens here, and the callback
            // always gets onFailed even if a fix had arrived.
            CallbackLocationHelper.this.mIsRunning = false;
            if (this.locationListener != null) {
                CallbackLocationHelper.this.mLocationManager.removeUpdates(this.locationListener);
            }
            if (this.callback != null) {
                this.callback.onFailed();
            }
        }
    }

    public interface LocationCallback {
        void onFailed();

        void onLocated(Location location);
    }

    public CallbackLocationHelper(Context context) {
        // new Handler() binds to the calling thread's Looper, so the helper must be built on a
        // thread that has one.
        this.mHandler = new Handler();
        Validate.notNull(context, "context");
        this.mLocationManager = (LocationManager) context.getApplicationContext().getSystemService("location");
    }

    public void requestLocation(LocationCallback callback) {
        Location location = this.lastLocation;
        boolean network_enabled = false;
        boolean gps_enabled = false;
        // network_enabled becomes true only when the cached fix was stale and network is on, so
        // the flags record which providers were actually checked.
        if (!isRecentLocation(location) && this.mLocationManager.isProviderEnabled("network")) {
            location = this.mLocationManager.getLastKnownLocation("network");
            network_enabled = true;
        }
        if (!isRecentLocation(location) && this.mLocationManager.isProviderEnabled("gps")) {
            location = this.mLocationManager.getLastKnownLocation("gps");
            gps_enabled = true;
        }
        // Example: cached fix stale, network fix 10 s old; it is cached and delivered at once on
        // the caller's thread, and no task starts.
        if (isRecentLocation(location)) {
            this.lastLocation = location;
            if (callback != null) {
                callback.onLocated(location);
                return;
            }
            return;
        }
        // Reaching here means every provider was checked, so two false flags mean none is enabled
        // and the callback fails at once.
        if (network_enabled || gps_enabled) {
            String provider;
            // Network wins when both are enabled, even though its last known fix was stale.
            if (network_enabled) {
                provider = "network";
            } else {
                provider = "gps";
            }
            if (!(this.locationTask == null || this.locationTask.getStatus() == AsyncTask.Status.FINISHED)) {
                // The replaced task's callback receives onFailed through that task's onCancelled.
                this.locationTask.cancel(true);
            }
            this.locationTask = new CallbackLocationTask(provider, callback);
            this.locationTask.execute(new Void[0]);
            // Drops any timeout still pending from an earlier request, and any other message on
            // this handler, so only the new 3000 ms timer remains.
            this.mHandler.removeCallbacksAndMessages(null);
            this.mHandler.postDelayed(new CallbackTimeoutTask(this), 3000L);
        } else if (callback != null) {
            callback.onFailed();
        }
    }

    // A fix counts as recent when it is less than one minute old.
    private static boolean isRecentLocation(Location target) {
        return target != null && System.currentTimeMillis() - target.getTime() < 60000;
    }
}
