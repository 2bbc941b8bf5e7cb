// Stand-in for the DuerOS engine's location module: it keeps the location handler the app registers, which the engine asks for the device's position.
package com.baidu.duer.dcs.framework.location;

public class Location {

    /** Where the device is, as the app knows it. */
    public interface LocationHandler {
        double getLongitude();

        double getLatitude();

        String getCity();

        /** The coordinate system of the longitude and latitude. */
        String getGeoCoordinateSystem();
    }

    private volatile LocationHandler locationHandler;

    public void registerLocationHandler(LocationHandler handler) {
        locationHandler = handler;
    }

    /** The registered handler, or null. */
    public LocationHandler getLocationHandler() {
        return locationHandler;
    }
}
