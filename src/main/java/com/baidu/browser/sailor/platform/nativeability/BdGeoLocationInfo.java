/*
 * Holds one position in mutable fields that are set one at a time; of them, only the city,
 * latitude and longitude can be read back through getters.
 */
package com.baidu.browser.sailor.platform.nativeability;

/**
 * A position that the host hands to the browser engine for pages that ask for geolocation.
 */
public class BdGeoLocationInfo {
    private String mProvince;
    private String mCity;
    private String mDistrict;
    private String mStreet;
    private String mStreetNumber;
    /**
     * The time and radius are stored as given, with no unit or range check.
     */
    private long mTime;
    private double mRadius;
    /**
     * Coordinates default to 0.0 until set, so an unset position reads as latitude 0, longitude 0.
     */
    private double mLatitude;
    private double mLongitude;

    public void setProvince(String province) {
        mProvince = province;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setDistrict(String district) {
        mDistrict = district;
    }

    public void setStreet(String street) {
        mStreet = street;
    }

    public void setStreetNumber(String streetNumber) {
        mStreetNumber = streetNumber;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public void setRadius(double radius) {
        mRadius = radius;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

}
