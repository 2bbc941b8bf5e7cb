/*
 * Handles one location result for LocationRequestClickListener: on success or error it unregisters
 * itself from the location manager, then toasts either the location as JSON or the error code,
 * using the outer listener's activity.
 */
package com.baidu.searchbox.developer;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class LocationResultListener implements SearchBoxLocationManager.LocationListener {
    public static Interceptable $ic;

    public final LocationRequestClickListener outer;

    public LocationResultListener(LocationRequestClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onReceiveLocation(SearchBoxLocationManager.LocationInfo locationInfo) {
        if($ic == null || $ic.invokeL(45852, this, locationInfo) == null){
            // Unregistering first makes the listener one-shot, so later updates do not raise more
            // toasts.
            SearchBoxLocationManager.getInstance(outer.aboutActivity).delLocationListener(this);
            // Shows the LocationInfo serialized with toJson() as the toast text.
            ToastBuilder.makeText(outer.aboutActivity.getApplicationContext(), locationInfo.toJson().toString()).show();
        }
    }

    @Override
    public void onError(int errCode) {
        if($ic == null || $ic.invokeI(45851, this, errCode) == null) {
            SearchBoxLocationManager.getInstance(outer.aboutActivity).delLocationListener(this);
            // The code is appended directly, so code 62 shows as "errCode62".
            ToastBuilder.makeText(outer.aboutActivity.getApplicationContext(), "errCode" + errCode).show();
        }
    }
}
