/*
 * Defers a callback: when run, it tells the stored weather listener that permission was denied,
 * unless the Titan hook handles the call instead.
 */
package com.baidu.searchbox.home.feed.widget.weather;

import com.baidu.titan.runtime.Interceptable;

public class WeatherListenerSuccessRunnable implements Runnable {
    // Titan hotfix hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final HomeWeatherManager manager;
    public final HomeWeatherManager.WeatherListener listener;

    /**
     * Nothing is checked here, so a null listener fails with a NullPointerException only later,
     * when run() executes.
     */
    public WeatherListenerSuccessRunnable(final HomeWeatherManager manager, final HomeWeatherManager.WeatherListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22432, this) == null) {
            this.listener.onPermissionDenied();
        }
    }
}
