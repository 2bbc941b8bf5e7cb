/*
 * Asks for a fresh location fix that skips any cached one, with a LocationResultListener bound to
 * this listener registered to receive it. The listener is added before the request is issued, and
 * each click adds another new listener.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.titan.runtime.Interceptable;

public class LocationTestClickListener implements View.OnClickListener {
    // Set by the Titan hotfix runtime; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final DebugPanelView host;

    public LocationTestClickListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46797, this, view) != null) {
            return;
        }
        // The manager is fetched with the application context, not the view's own context.
        SearchBoxLocationManager locationManager = SearchBoxLocationManager.getInstance(view.getContext().getApplicationContext());
        locationManager.addLocationListener(new LocationResultListener(this));
        locationManager.requestLocationNoCache();
    }
}
