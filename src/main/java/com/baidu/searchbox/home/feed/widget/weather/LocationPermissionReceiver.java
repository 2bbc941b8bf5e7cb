/*
 * Listens for the location-permission-granted broadcast on behalf of one HomeWeatherView and
 * retries loading the weather. If the device is online, it asks HomeWeatherManager to request
 * weather for the view. Otherwise it puts the view into the network-error status, caches that
 * status and refreshes the view. It does not unregister itself, so each later grant broadcast
 * repeats this.
 */
package com.baidu.searchbox.home.feed.widget.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class LocationPermissionReceiver extends BroadcastReceiver {
    // Titan hotfix hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final HomeWeatherView view;

    public LocationPermissionReceiver(final HomeWeatherView view) {
        this.view = view;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(22450, this, context, intent) == null) {
            if ("com.baidu.searchbox.action.LOCATION_PERMISSION_GRANTED".equals(intent.getAction())) {
                if (HomeWeatherView.DEBUG) {
                    Log.d("HomeWeatherView", "ACTION_LOCATION_PERMISSION_GRANTED ");
                }
                if (Utility.isNetworkConnected(context)) {
                    HomeWeatherManager.getInstance().requestWeather(this.view, false);
                }
                else {
                    // setStatus precedes saveStatusToCache because the cached value is taken from
                    // view.status.
                    this.view.setStatus(HomeWeatherView.WeatherStatus.NETWORK_ERROR);
                    HomeWeatherManager.getInstance().saveStatusToCache(this.view.status);
                    this.view.update();
                }
            }
        }
    }
}
