/*
 * Weather locating is handled as a one-shot request: each callback unregisters this listener from
 * the location manager first. A non-null location is handed, with this listener, to a
 * WeatherLocationRunnable on the background task executor. A null location or an error instead
 * passes false to HomeWeatherManager.setRequesting for the manager and may show a failure toast.
 * The final fields carry the request's context from the constructor to that runnable.
 */
package com.baidu.searchbox.home.feed.widget.weather;

import android.content.Context;
import android.util.Log;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;

/**
 * the location listener for weather
 */
public class WeatherLocationListener implements  SearchBoxLocationManager.LocationListener {
    @Override
    public void onReceiveLocation(SearchBoxLocationManager.LocationInfo loc) {
        // Removing the listener before anything else means a later location update cannot start a
        // second request from this same listener.
        SearchBoxLocationManager.getInstance(context).delLocationListener(this);
        if (HomeWeatherManager.DEBUG) {
            if (loc != null) {
                Log.d("HomeWeatherManager", "HomeWeatherManager onReceiveLocation  loc " + loc.toString());
            }
        }
        // The failure toast here is gated only on the manager's context, so it also appears when
        // autoRefresh is true.
        if (loc == null) {
            if (manager.getContext() != null) {
                ToastBuilder.makeText(FeedState.getAppContext(), R.string.feed_weather_locating_fail)
                        .setDuration(2)
                        .showToast();
            }
            HomeWeatherManager.setRequesting(manager, false);
        } else {
            // The request runs off the callback thread, and the runnable reads its request data
            // from this listener's fields.
            TaskExecutor.execute(new WeatherLocationRunnable(this, loc), "home_weather_do_request");
        }
    }

    @Override
    public void onError(int errCode) {
        SearchBoxLocationManager.getInstance(context).delLocationListener(this);
        if (HomeWeatherManager.DEBUG) {
            Log.d("HomeWeatherManager", "startLocating onError errCode " + errCode);
        }
        // The requesting state is reset before the toast logic, so it is reset even when no toast
        // is shown.
        HomeWeatherManager.setRequesting(manager, false);
        // 自动刷新则不对定位失败进行ui提示
        if (!autoRefresh) {
            Context appContext = FeedState.getAppContext();
            if (appContext != null) {
                // Error codes 2 and 3 each map to their own message. Any other code, for example
                // 5, falls through to the generic locating-failure message.
                if (errCode == 2) {
                    ToastBuilder.makeText(appContext, R.string.feed_weather_locating_frequent).setDuration(2).showToast();
                } else if (errCode == 3) {
                    ToastBuilder.makeText(appContext, R.string.feed_weather_locating_initing).setDuration(2).showToast();
                } else {
                    ToastBuilder.makeText(appContext, R.string.feed_weather_locating_fail).setDuration(2).showToast();
                }
            }
        }
    }

    /**
     * Used only to look up the location manager instance when unregistering.
     */
    public final Context context;

    public final HomeWeatherManager manager;

    public final long start;

    public final HomeWeatherManager.WeatherListener listener;

    public final ResponseCallbackAdapter callback;

    public final boolean fromWidget;

    public final boolean autoRefresh;

    /**
     * Stores every argument unchanged. Only autoRefresh is read by this class's own logic, where
     * it suppresses the error toasts in onError.
     */
    public WeatherLocationListener(HomeWeatherManager manager, Context context, long start,
                         HomeWeatherManager.WeatherListener listener, boolean fromWidget, ResponseCallbackAdapter callback,
                         boolean autoRefresh) {
        this.manager = manager;
        this.context = context;
        this.start = start;
        this.listener = listener;
        this.fromWidget = fromWidget;
        this.callback = callback;
        this.autoRefresh = autoRefresh;
    }
}
