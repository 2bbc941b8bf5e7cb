/*
 * Runnable that loads a URL into a HomeWeatherLocationPickerActivity's light browser web view and,
 * in debug builds, logs the time since the activity's recorded pre-load timestamp.
 */
package com.baidu.searchbox.home.feed.widget.weather;

import android.util.Log;

public class LoadLocalUrlTask implements Runnable {

    public final HomeWeatherLocationPickerActivity activity;
    public final String url;

    public LoadLocalUrlTask(HomeWeatherLocationPickerActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        // Does nothing when the activity has no browser view, so the runnable can safely run after
        // the view is gone.
        if (activity.mLightBrowserView != null) {
            activity.mLightBrowserView.getLightBrowserWebView().loadUrl(url);
            if (HomeWeatherLocationPickerActivity.DEBUG) {
                Log.i("LightBrowserActivity", "loadLocalUrl total Time = " +
                        (System.currentTimeMillis() - activity.mBeforeLoadUrlTime));
            }
        }
    }
}
