/*
 * Handles one answer of the debug panel's location test: on a location or on an error, it first
 * removes itself from the location manager, then toasts either the location as JSON text or the
 * error code.
 */
package com.baidu.searchbox.developer.ui;

import android.content.Context;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.location.SearchBoxLocationManager;

/**
 * Single-shot listener of the debug panel's location test: it unregisters itself on the first
 * result or error, then toasts the outcome.
 */
public class LocationResultListener implements SearchBoxLocationManager.LocationListener {
    /**
     * Reached only for its host, whose Context gives the application Context used for both the
     * manager lookup and the toast.
     */
    public final LocationTestClickListener outer;

    public LocationResultListener(LocationTestClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onReceiveLocation(SearchBoxLocationManager.LocationInfo locationInfo) {
        Context context = outer.host.getContext().getApplicationContext();
        // Removing itself before toasting makes the listener single-shot, so a later update from
        // the manager no longer reaches it.
        SearchBoxLocationManager.getInstance(context).delLocationListener(this);
        ToastBuilder.makeText(context, locationInfo.toJson().toString()).show();
    }

    @Override
    public void onError(int errCode) {
        Context context = outer.host.getContext().getApplicationContext();
        SearchBoxLocationManager.getInstance(context).delLocationListener(this);
        // The code follows "errCode" with no space, so code 5 shows as "errCode5".
        ToastBuilder.makeText(context, "errCode" + errCode).show();
    }
}
