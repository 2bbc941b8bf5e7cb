/*
 * Wraps a single onWeatherUnavailable() call on a HomeWeatherManager weather listener as a
 * Runnable, so the notification can be scheduled rather than made inline. The listener must be
 * non-null by the time run() executes.
 */
package com.baidu.searchbox.home.feed.widget.weather;

import com.baidu.titan.runtime.Interceptable;

public class WeatherListenerFailRunnable implements Runnable {
    // Titan hotfix hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final HomeWeatherManager manager;
    public final HomeWeatherManager.WeatherListener listener;
    
    public WeatherListenerFailRunnable(final HomeWeatherManager manager, final HomeWeatherManager.WeatherListener listener) {
        this.manager = manager;
        this.listener = listener;
    }
    
    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22434, this) == null) {
            this.listener.onWeatherUnavailable();
        }
    }
}
