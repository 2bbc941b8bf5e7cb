/*
 * Reacts to the city-picked local broadcast for one HomeWeatherView. When the intent reports a
 * selection, it asks HomeWeatherManager to fetch weather for that view if the device is online.
 * Offline, it marks the view as a network error, caches that status and redraws the view. In both
 * cases the receiver then unregisters itself from LocalBroadcastManager, so it handles at most one
 * selection.
 */
package com.baidu.searchbox.home.feed.widget.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class CityPickedReceiver extends BroadcastReceiver {
    // Titan hotfix hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final HomeWeatherView view;

    public CityPickedReceiver(final HomeWeatherView view) {
        this.view = view;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(22446, this, context, intent) == null) {
            if ("com.baidu.searchbox.home.feed.widget.weather.ACTION_PICK_CITY".equals(intent.getAction())) {
                if (HomeWeatherView.DEBUG) {
                    Log.d("HomeWeatherView", " ACTION_PICK_CITY" + " selected " + intent.getBooleanExtra("selected", false));
                }
                // A missing "selected" extra counts as false, so such an intent is ignored and the
                // receiver stays registered for a later pick.
                if (intent.getBooleanExtra("selected", false)) {
                    if (Utility.isNetworkConnected(context)) {
                        if (HomeWeatherView.DEBUG) {
                            Log.d("HomeWeatherView", "NET WORK CONNECTED");
                        }
                        HomeWeatherManager.getInstance().requestWeather(this.view, false);
                    }
                    else {
                        // The status must be set first because the cached value is read back from
                        // view.status, and update() comes last so the view draws the stored state.
                        this.view.setStatus(HomeWeatherView.WeatherStatus.NETWORK_ERROR);
                        HomeWeatherManager.getInstance().saveStatusToCache(this.view.status);
                        this.view.update();
                    }
                    // Runs after either branch, so one handled selection ends this receiver's
                    // registration.
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                }
            }
        }
    }
}
