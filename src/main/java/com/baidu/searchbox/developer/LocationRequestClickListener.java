/*
 * On click, fetches the location manager for the application context, registers a new
 * LocationResultListener built around this listener, and then calls requestLocationNoCache.
 */
package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.searchbox.location.SearchBoxLocationManager;

public class LocationRequestClickListener implements View.OnClickListener {

    public final AboutSettingsActivity aboutActivity;

    public LocationRequestClickListener(final AboutSettingsActivity mSettingsActivity) {
        this.aboutActivity = mSettingsActivity;
    }

    @Override
    public void onClick(View v) {
        SearchBoxLocationManager searchBoxLocationManager = SearchBoxLocationManager.getInstance(aboutActivity.getApplicationContext());
        // A new result listener is added on every click, before the request is made, so repeated
        // clicks register several listeners.
        searchBoxLocationManager.addLocationListener(new LocationResultListener(this));
        searchBoxLocationManager.requestLocationNoCache();
    }
}
