/*
 * Handles weather results for the home screen. When data arrives, it sends a package-restricted
 * broadcast and passes the serialized data to feed receivers through a local broadcast. It then
 * reschedules the widget weather alarm whether or not data was present.
 */
package com.baidu.searchbox.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.home.feed.widget.weather.HomeWeatherManager;
import com.baidu.searchbox.widget.WidgetHelper;

public final class WeatherSyncCallback implements HomeWeatherManager.WeatherListener {
    /**
     * Supplies the package name for both intents and the application context for the local
     * broadcast and the alarm.
     */
    public final Context context;

    public WeatherSyncCallback(Context context) {
        this.context = context;
    }

    /**
     * Neither this case nor a denied permission reschedules the widget alarm.
     */
    @Override
    public void onWeatherUnavailable() {
    }

    @Override
    public void onPermissionDenied() {
    }

    @Override
    public void onWeatherReady(HomeWeatherManager.WeatherData data) {
        if (data != null) {
            {
                Intent alert = new Intent(
                  "com.baidu.searchbox.action.SERVICE_MSG");
                // Setting the package limits delivery to receivers in this app.
                alert.setPackage(context.getPackageName());
                context.sendBroadcast(alert);
            }

            Intent weatherSync = new Intent("com.baidu.searchbox.action.REFRESH_WEA_SYNC");
            weatherSync.setPackage(context.getPackageName());
            // The data is serialized to a JSON string so it can travel as an intent extra;
            // receivers have to parse it back.
            weatherSync.putExtra("EXTRA_WEATHER_DATA",
                    HomeWeatherManager.WeatherData.toJsonString(data));
            // A local broadcast reaches only receivers registered in this process.
            LocalBroadcastManager.getInstance(context.getApplicationContext())
                    .sendBroadcast(weatherSync);
            if (CommonIntentService.DEBUG) {
                Log.d("CommonIntentService", "send　sendBroadcast to feed : ACTION_WEATHER_SYNC ");
            }
        }

        // This also runs when data is null, so a null result still reschedules the alarm.
        WidgetHelper.startWeatherAlarm(context.getApplicationContext(), false);
    }
}
