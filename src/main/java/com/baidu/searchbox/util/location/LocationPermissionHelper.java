package com.baidu.searchbox.util.location;

import android.app.Activity;

/**
 * Asks whether a page may read the device's position.
 */
public class LocationPermissionHelper {
    /** The page that asks: where its request is shown, its URL, and where the answer goes. */
    public interface Callback {
        void onLocationPermissionResult(boolean allowGetLocation);

        String getPageUrl();

        Activity getActivity();
    }
}
