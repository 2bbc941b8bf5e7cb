package com.baidu.searchbox.browser;

import android.app.Activity;

import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.titan.runtime.Interceptable;

public class LocationPermissionRequestTask implements Runnable {
    /** Runtime interception hook. */
    public static Interceptable $ic;
    public final UtilsJavaScriptInterface$7 owner;

    public LocationPermissionRequestTask(UtilsJavaScriptInterface$7 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(41753, this) == null) {
            if (this.owner.this$0.mWebView.getContext() instanceof Activity) {
                SearchBoxLocationManager.requestLocationPermission((Activity) this.owner.this$0.mWebView.getContext(), 0);
            }
        }
    }
}
