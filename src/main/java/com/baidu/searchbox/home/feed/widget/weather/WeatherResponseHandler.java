/*
 * Receives the parsed weather reply for one request and routes it. Valid data is saved, along with
 * status, refresh time and the first-fetch flag, then delivered through WeatherReadyNotifier. A
 * city with no valid weather is cached with status NO_WEATHER_DATA and delivered through
 * InvalidWeatherNotifier. Other failures go to handleNoData. Every handled path clears the
 * manager's requesting flag so later requests can run.
 */
package com.baidu.searchbox.home.feed.widget.weather;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.util.Utility;

import java.util.List;

public class WeatherResponseHandler extends ResponseCallback2.ResponseCallbackAdapter<HomeWeatherManager.WeatherResponse> {
    public final HomeWeatherManager manager;

    public final HomeWeatherManager.WeatherListener listener;

    public WeatherResponseHandler(HomeWeatherManager manager, HomeWeatherManager.WeatherListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void handleResponse(final int resultCode,
                               final List<ParamPair<String>> params,
                               final HomeWeatherManager.WeatherResponse response) {
        // A null response, which the parser returns when there is no usable weather, reaches no
        // listener callback; only the requesting flag is cleared below.
        if (response != null) {
            final HomeWeatherManager.WeatherData weatherData = response.weather;

            if (weatherData == null || !weatherData.isValid()) {
                if (HomeWeatherManager.DEBUG) {
                    Log.d("HomeWeatherManager", " WEATHER DATA IS NOT VALID ");
                }
                // A city without valid weather is still cached and delivered, so the UI can show
                // the place with a no-data state.
                if (weatherData != null && !TextUtils.isEmpty(weatherData.city)) {
                    //获取地址成功，但是没有当前地址的天气显示
                    manager.saveCityToCache(weatherData.city);
                    manager.saveStatusToCache(HomeWeatherView.WeatherStatus.NO_WEATHER_DATA);
                    Utility.runOnUiThread(new InvalidWeatherNotifier(this, weatherData));
                } else {
                    HomeWeatherManager.handleNoData(manager, this.listener);
                }
                // Cleared here because the early return skips the reset at the end of the method.
                HomeWeatherManager.setRequesting(manager, false);
                return;
            }

            if (weatherData != null && weatherData.isValid()) {
                manager.saveWeatherData(weatherData);
                manager.saveStatusToCache(HomeWeatherView.WeatherStatus.NORMAL);
                // The server's timestamp, or the parse time when the server sent none, becomes the
                // base for needRefresh.
                manager.saveLastRefreshTime(response.timestamp);
                HomeWeatherManager.setFirstFetch(manager, false);
            }

            if (weatherData != null) {
                Utility.runOnUiThread(new WeatherReadyNotifier(this, weatherData));
            }
        }
        // Runs for a null response and for valid data, so the flag is cleared on every path that
        // does not return early.
        HomeWeatherManager.setRequesting(manager, false);
    }

    @Override
    public void handleNetException(int resultCode) {
        // Network errors and empty replies are both reported through handleNoData, and the
        // requesting flag is cleared right after so later requests can run.
        HomeWeatherManager.handleNoData(manager, this.listener);
        HomeWeatherManager.setRequesting(manager, false);//重置刷新
    }

    @Override
    public void handleNoResponse(int resultCode, List<ParamPair<String>> params) {
        HomeWeatherManager.handleNoData(manager, this.listener);
        HomeWeatherManager.setRequesting(manager, false);
    }
}
