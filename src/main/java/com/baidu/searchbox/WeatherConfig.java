package com.baidu.searchbox;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The weather settings of the home screen widgets: whether their weather refreshes by itself every
 * half hour. It does unless the setting "weather_auto_refresh" is turned off.
 */
public final class WeatherConfig {
    private static volatile WeatherConfig sInstance;
    private final SharedPreferences mPrefs;

    private WeatherConfig(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences("weather_config", Context.MODE_PRIVATE);
    }

    public static WeatherConfig getInstance(Context context) {
        if (sInstance == null) {
            synchronized (WeatherConfig.class) {
                if (sInstance == null) {
                    sInstance = new WeatherConfig(context);
                }
            }
        }
        return sInstance;
    }

    public boolean isAutoRefreshEnabled() {
        return mPrefs.getBoolean("weather_auto_refresh", true);
    }
}
