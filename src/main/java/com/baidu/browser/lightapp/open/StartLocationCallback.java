/*
 * On status 0 from the page-checked task, starts location listening through state kept on the
 * container. It creates the location manager once, replaces the stored listener with a new
 * geolocation listener bound to the two callback names, and then starts listening.
 */
package com.baidu.browser.lightapp.open;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.strings.PageCheckedTask;
import com.baidu.searchbox.common.strings.JsLogger;
import com.baidu.searchbox.lib.LocationManager;

public class StartLocationCallback extends PageCheckedTask {
    public final WebappAblityContainer container;
    public final String successCallback;
    public final String errorCallback;

    public StartLocationCallback(WebappAblityContainer container, JsLogger.LogContext ctx,
            String successCallback, String errorCallback) {
        super(ctx);
        this.container = container;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    protected void onResult(int statusCode) {
        if (statusCode == 0) {
            // The manager is built lazily with the application context and kept on the container,
            // so later requests reuse it.
            if (container.mLocationManager == null) {
                container.mLocationManager = new LocationManager(AppContextHolder.getAppContext());
            }
            container.mLocationListener = container.new GeolocationListener(
                    successCallback, errorCallback);
            // If the first start returns false, the manager is stopped and started once more; the
            // result of that second start is not checked.
            if (!container.mLocationManager.startListenLocation(container.mLocationListener)) {
                // Stop and start listening once more if the first attempt failed
                container.mLocationManager.stopListenLocation();
                container.mLocationManager.startListenLocation(container.mLocationListener);
            }
        }
    }
}
