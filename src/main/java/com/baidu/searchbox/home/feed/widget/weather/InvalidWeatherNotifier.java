/*
 * Posted to the UI thread by WeatherResponseHandler when a reply names a city but has no valid
 * weather, passing that partial data to the listener's onWeatherReady.
 */
package com.baidu.searchbox.home.feed.widget.weather;

public class InvalidWeatherNotifier implements Runnable {
    public final WeatherResponseHandler owner;
    public final HomeWeatherManager.WeatherData weatherData;

    public InvalidWeatherNotifier(WeatherResponseHandler owner, HomeWeatherManager.WeatherData weatherData) {
        this.owner = owner;
        this.weatherData = weatherData;
    }

    @Override
    public void run() {
        // Calls the same callback as a valid result, so the listener must check isValid itself.
        owner.listener.onWeatherReady(weatherData);
    }
}
