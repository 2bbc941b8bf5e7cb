/*
 * Links LocationPermissionHelper to the JavaScript interface for one location request. The helper
 * can read the page URL and the activity through the two getters. Once it reports the permission
 * outcome, the stored params and callback are handed to either handleGetLocation or
 * handlePermissionRefuse.
 */
package com.baidu.searchbox.browser;

import android.app.Activity;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.util.location.LocationPermissionHelper;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 位置权限
 */
public class LocationPermissionCallback implements LocationPermissionHelper.Callback {
    /** Runtime interception hook. */
    public static Interceptable $ic;
    public final UtilsJavaScriptInterface jsInterface;
    public final String params;
    public final String callback;

    public LocationPermissionCallback(UtilsJavaScriptInterface utilsJavaScriptInterface, String params, String callback) {
        this.jsInterface = utilsJavaScriptInterface;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onLocationPermissionResult(boolean allowGetLocation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(41749, this, allowGetLocation) == null) {
            if (UtilsJavaScriptInterface.DEBUG) {
                Log.d("UtilsJS", "Is allow get location. " + allowGetLocation);
            }
            // A granted permission goes on to fetch the location with the original request params.
            // A refusal is answered through the interface's refusal handler with the same params
            // and callback.
            if (allowGetLocation) {
                this.jsInterface.handleGetLocation(this.params, this.callback);
            } else {
                this.jsInterface.handlePermissionRefuse(this.params, this.callback);
            }
        }
    }

    @Override
    public String getPageUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(41751, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // The URL is read from the interface's WebView on each call, so it reflects whatever page
        // is loaded at that moment.
        return this.jsInterface.mWebView.getUrl();
    }

    @Override
    public Activity getActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(41750, this);
            if (result != null) {
                return (Activity) result.objValue;
            }
        }
        return (Activity) this.jsInterface.mActivity;
    }
}
