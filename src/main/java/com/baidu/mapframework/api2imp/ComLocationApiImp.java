/*
 * Implements ComLocationApi by reading the current LocationInfo from the map framework's
 * LocationManager singleton on every call. It reduces that reading to an availability flag, a
 * LocData or a numeric city id. Nothing is cached, so two calls may see different readings. Each
 * public method first lets the static $ic hook answer and reads the location only when the hook
 * yields no result.
 */
package com.baidu.mapframework.api2imp;

import com.baidu.mapframework.api2.ComLocationApi;
import com.baidu.mapframework.api2.LocData;
import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ComLocationApiImp implements ComLocationApi {
    public static Interceptable $ic;

    @Override
    public boolean isLocationAvailable() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(24561, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The map framework's LocationManager is written out in full; of the imported
        // SearchBoxLocationManager only the LocationInfo type is used here.
        SearchBoxLocationManager.LocationInfo info = com.baidu.mapframework.location.LocationManager.getInstance()
                .getLocationInfo();
        // Both coordinates must be strictly positive: latitude 39.9 with longitude 116.4 gives
        // true, while a null info or either value at 0 or -1 gives false.
        return info != null && info.latitude > 0 && info.longitude > 0;
    }

    @Override
    public LocData getCurrentLocation() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(24559, this);
            if (result != null) {
                return (LocData) result.objValue;
            }
        }
        SearchBoxLocationManager.LocationInfo info = com.baidu.mapframework.location.LocationManager.getInstance()
                .getLocationInfo();
        // fromLocationInfo never returns null from its own body, so a missing reading still yields
        // a LocData, with latitude and longitude at -1.
        return fromLocationInfo(info);
    }

    @Override
    public int getLocationCityId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(24560, this);
            if (result != null) {
                return result.intValue;
            }
        }
        SearchBoxLocationManager.LocationInfo info = com.baidu.mapframework.location.LocationManager.getInstance()
                .getLocationInfo();
        // -1 is returned when there is no info or its city code cannot be parsed.
        int cityId = -1;
        if (info != null) {
            try {
                // Integer.parseInt throws NumberFormatException for null, empty or non-digit
                // input, so "131" gives 131, while null, "" or "13a" leave -1.
                cityId = Integer.parseInt(info.cityCode);
            } catch (NumberFormatException e) {
                // keep -1 when the city code is not a number
            }
        }
        return cityId;
    }

    private LocData fromLocationInfo(SearchBoxLocationManager.LocationInfo info) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(24558, this, info);
            if (result != null) {
                return (LocData) result.objValue;
            }
        }
        // Only latitude, longitude and accuracy are filled; every other field keeps its default of
        // 0, null or false.
        LocData out = new LocData();
        // A null info returns the untouched object, with both coordinates at -1 and accuracy 0.
        if (info == null) {
            return out;
        }
        out.latitude = info.latitude;
        out.longitude = info.longitude;
        // The radius is narrowed to float to fit LocData.accuracy.
        out.accuracy = (float) info.radius;
        return out;
    }
}
