package com.baidu.mapframework.api2;

/**
 * The location the host offers to the map framework.
 */
public interface ComLocationApi {
    boolean isLocationAvailable();

    LocData getCurrentLocation();

    int getLocationCityId();
}
