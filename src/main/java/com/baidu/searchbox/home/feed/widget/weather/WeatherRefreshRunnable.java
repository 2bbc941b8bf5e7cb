/*
 * Decides how a weather refresh starts, based on the stored "select_mode" preference. With no
 * stored mode (-1) the weather depends on the device location. If the permission check returns
 * anything but 0, the listener is notified and the manager's requesting flag is cleared; otherwise
 * a location request is started. Any other mode skips location and requests weather data directly.
 */
package com.baidu.searchbox.home.feed.widget.weather;

import android.content.Context;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.util.PreferenceUtils;
import com.baidu.titan.runtime.Interceptable;

public class WeatherRefreshRunnable implements Runnable {
    // Titan hotfix hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final HomeWeatherManager manager;
    public final HomeWeatherManager.WeatherListener listener;
    public final boolean fromWidget;
    public final ResponseCallback2.ResponseCallbackAdapter callback;
    public final boolean autoRefresh;

    public WeatherRefreshRunnable(final HomeWeatherManager manager, final HomeWeatherManager.WeatherListener listener, final boolean fromWidget, final ResponseCallback2.ResponseCallbackAdapter callback, final boolean autoRefresh) {
        this.manager = manager;
        this.listener = listener;
        this.fromWidget = fromWidget;
        this.callback = callback;
        this.autoRefresh = autoRefresh;
    }
    
    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22428, this) == null) {
            // Captured before any branch, so the start time passed on also covers the permission
            // and location steps.
            final long startTime = System.currentTimeMillis();
            final Context appContext = AppContextHolder.getAppContext();
            final int selectMode = PreferenceUtils.getInt("select_mode", -1);
            // Only a permission result of 0 lets location be requested; for example, with mode -1
            // and result 1 the request ends here.
            if (-1 == selectMode && HomeWeatherManager.checkLocationPermission(this.manager, appContext) != 0) {
                HomeWeatherManager.notifyListener(this.manager, this.listener);
                // Resets the flag because no further request follows from this run.
                HomeWeatherManager.setRequesting(this.manager, false);
            }
            else if (-1 == selectMode) {
                HomeWeatherManager.requestLocation(this.manager, startTime, appContext, this.listener, this.fromWidget, this.callback, this.autoRefresh);
            }
            else {
                // The location is null here because a stored mode means no device position is
                // looked up.
                HomeWeatherManager.requestWeatherData(this.manager, startTime, appContext, this.listener, this.fromWidget, this.callback, null);
            }
        }
    }
}
