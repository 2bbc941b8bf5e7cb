/*
 * Applies weather data pushed by a refresh-sync broadcast to one HomeWeatherView. The intent's
 * JSON extra is parsed into a WeatherData. Only a successful parse that yields valid data changes
 * the view and the cache; malformed or invalid payloads leave both as they were.
 */
package com.baidu.searchbox.home.feed.widget.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class RefreshSyncReceiver extends BroadcastReceiver {
    // Titan hotfix hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final HomeWeatherView view;

    public RefreshSyncReceiver(final HomeWeatherView view) {
        this.view = view;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(22448, this, context, intent) == null) {
            // The null checks on the intent and its action keep a bare or action-less broadcast
            // from throwing in equals().
            if (intent != null && intent.getAction() != null && intent.getAction().equals("com.baidu.searchbox.action.REFRESH_WEA_SYNC")) {
                if (HomeWeatherView.DEBUG) {
                    Log.d("HomeWeatherView", "onReceive intent.getAction() " + intent.getAction());
                }
                final String stringExtra = intent.getStringExtra("EXTRA_WEATHER_DATA");
                HomeWeatherManager.WeatherData weatherData = null;
                try {
                    weatherData = HomeWeatherManager.WeatherData.fromJson(new JSONObject(stringExtra));
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                }
                // Only valid data is applied. The view takes the NORMAL status and the data, both
                // are saved, then update() shows them.
                if (weatherData != null && weatherData.isValid()) {
                    this.view.setStatus(HomeWeatherView.WeatherStatus.NORMAL);
                    this.view.weatherData = weatherData;
                    HomeWeatherManager.getInstance().saveStatusToCache(HomeWeatherView.WeatherStatus.NORMAL);
                    HomeWeatherManager.getInstance().saveWeatherData(weatherData);
                    this.view.update();
                }
            }
        }
    }
}
