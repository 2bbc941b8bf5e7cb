/*
 * Defers a weather data request: the runnable keeps the location it was built with and, when run,
 * passes it to HomeWeatherManager along with the settings held by its owning
 * WeatherLocationListener.
 */
package com.baidu.searchbox.home.feed.widget.weather;

import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.titan.runtime.Interceptable;

public class WeatherLocationRunnable implements Runnable {
    // Titan hotfix hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final WeatherLocationListener owner;
    public final SearchBoxLocationManager.LocationInfo locationInfo;

    public WeatherLocationRunnable(final WeatherLocationListener owner, final SearchBoxLocationManager.LocationInfo locationInfo) {
        this.owner = owner;
        this.locationInfo = locationInfo;
    }
    
    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22430, this) == null) {
            // The owner's fields are read here, at run time, while the location was fixed in the
            // constructor; all seven values go to the static requestWeatherData in this order.
            HomeWeatherManager.requestWeatherData(this.owner.manager, this.owner.start, this.owner.context, this.owner.listener, this.owner.fromWidget, this.owner.callback, this.locationInfo);
        }
    }
}
