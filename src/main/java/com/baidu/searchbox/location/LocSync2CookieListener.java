/*
 * Writes the user's location into a cookie. On each received fix in bd09 coordinates, while
 * PrivacyManager reports enabled, the fix becomes a DataCleaner.GeoLocation and is handed to
 * setGeoLocationCookie. Errors are ignored.
 */
package com.baidu.searchbox.location;

import android.content.Context;

import com.baidu.searchbox.privacy.PrivacyManager;
import com.baidu.searchbox.util.DataCleaner;

import java.math.BigDecimal;

public class LocSync2CookieListener implements SearchBoxLocationManager.LocationListener {
    public Context mContext;

    public LocSync2CookieListener(Context context) {
        mContext = context;
    }

    @Override
    public void onReceiveLocation(SearchBoxLocationManager.LocationInfo locationInfo) {
        // Fixes in any other coordinate type are dropped, not converted.
        if ("bd09".equals(locationInfo.coorType) && PrivacyManager.getInstance(mContext).isEnabled()) {
            DataCleaner.GeoLocation gl = getGeoLocation(mContext, locationInfo);
            DataCleaner.setGeoLocationCookie(mContext, gl, true);
        }
    }

    @Override
    public void onError(int errCode) {
        // do nothing
    }

    public static DataCleaner.GeoLocation getGeoLocation(Context context,
            SearchBoxLocationManager.LocationInfo locationInfo) {
        DataCleaner.GeoLocation geoLocation = new DataCleaner.GeoLocation();
        geoLocation.address = locationInfo.addressStr;
        // Joins longitude, latitude and radius with underscores, each rounded to a whole number;
        // for example 116.4, 39.9 and 35.0 give "116_40_35".
        geoLocation.coordinates = doubleToString(locationInfo.longitude) + "_" +
                doubleToString(locationInfo.latitude) + "_" +
                doubleToString(locationInfo.radius);
        geoLocation.city = locationInfo.city;
        geoLocation.district = locationInfo.district;
        geoLocation.street = locationInfo.street;
        geoLocation.cityCode = locationInfo.cityCode;
        return geoLocation;
    }

    /**
     * Rounds half-up to zero decimals through BigDecimal, so halves move away from zero: 2.5
     * becomes "3" and -2.5 becomes "-3".
     */
    public static String doubleToString(double l) {
        BigDecimal bi = new BigDecimal(l);
        return bi.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
    }
}
