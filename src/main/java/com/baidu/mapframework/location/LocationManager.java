package com.baidu.mapframework.location;

import com.baidu.mapframework.api2imp.SyncInvoker;
import com.baidu.searchbox.location.SearchBoxLocationManager;

/**
 * The map framework's location manager: asks the host's location through {@link LocationManagerWrapper}.
 */
public final class LocationManager {
    private static volatile LocationManager sInstance;

    private final LocationManagerWrapper mWrapper = new LocationManagerWrapper();

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        if (sInstance == null) {
            synchronized (LocationManager.class) {
                if (sInstance == null) {
                    sInstance = new LocationManager();
                }
            }
        }
        return sInstance;
    }

    /** The host's last location, or null when it has none or the call failed. */
    public SearchBoxLocationManager.LocationInfo getLocationInfo() {
        SyncInvoker.Result result = mWrapper.getLocationInfo();
        if (result == null || !(result.o instanceof SearchBoxLocationManager.LocationInfo)) {
            return null;
        }
        return (SearchBoxLocationManager.LocationInfo) result.o;
    }
}
