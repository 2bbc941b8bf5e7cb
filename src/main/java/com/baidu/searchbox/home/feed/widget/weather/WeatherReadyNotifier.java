/*
 * Posted to the UI thread by WeatherResponseHandler after valid weather has been saved, passing it
 * to the listener's onWeatherReady.
 */
package com.baidu.searchbox.home.feed.widget.weather;

public class WeatherReadyNotifier implements Runnable {
    public final WeatherResponseHandler owner;

    public final HomeWeatherManager.WeatherData weatherData;

    public WeatherReadyNotifier(WeatherResponseHandler owner, HomeWeatherManager.WeatherData weatherData) {
        this.owner = owner;
        this.weatherData = weatherData;
    }

    @Override
    public void run() {
        owner.listener.onWeatherReady(weatherData);
    }
}
