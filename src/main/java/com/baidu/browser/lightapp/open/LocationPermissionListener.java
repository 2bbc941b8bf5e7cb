/*
 * Connects the location permission helper to the container. The helper reads the page URL and
 * activity from the container, and its allow or deny answer sends the stored success and error
 * callback names either to a position lookup or to the refusal handler.
 */
package com.baidu.browser.lightapp.open;

import android.app.Activity;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.util.location.LocationPermissionHelper;

public class LocationPermissionListener
        implements LocationPermissionHelper.Callback {
    public final WebappAblityContainer container;
    public final String successCallback;
    public final String errorCallback;

    public LocationPermissionListener(WebappAblityContainer container, String successCallback,
            String errorCallback) {
        this.container = container;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onLocationPermissionResult(boolean isAllow) {
        if (WebappAblityContainer.DEBUG) {
            Log.d("WebappAblityContainer", "Is allow get location. " + isAllow);
        }
        // Both branches get the same pair of callback names; only the container method differs.
        if (isAllow) {
            container.handleGetCurrentPosition(successCallback, errorCallback);
        } else {
            container.handlePermissionRefuse(successCallback, errorCallback);
        }
    }

    @Override
    public String getPageUrl() {
        return container.getCurrentUrl();
    }

    @Override
    public Activity getActivity() {
        return container.getActivity();
    }
}
