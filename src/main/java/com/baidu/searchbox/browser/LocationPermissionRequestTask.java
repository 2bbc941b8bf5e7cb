/*
 * Asks the location manager to request the location permission, using the WebView's context as the
 * Activity and passing 0 as the second argument. When that context is not an Activity, nothing is
 * requested and nothing is reported.
 */
package com.baidu.searchbox.browser;

import android.app.Activity;

import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.titan.runtime.Interceptable;

public class LocationPermissionRequestTask implements Runnable {
    /** Runtime interception hook. */
    public static Interceptable $ic;
    public final UtilsJavaScriptInterface owner;

    public LocationPermissionRequestTask(UtilsJavaScriptInterface owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(41753, this) == null) {
            if (this.owner.mWebView.getContext() instanceof Activity) {
                SearchBoxLocationManager.requestLocationPermission((Activity) this.owner.mWebView.getContext(), 0);
            }
        }
    }
}
