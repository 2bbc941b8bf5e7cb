/*
 * Connects the browser kernel's location and download hooks to app services. When the kernel
 * starts location, a new listener is registered with SearchBoxLocationManager and a no-cache
 * request is made. A received fix is converted to gcj02 and pushed to BdSailor with a true flag.
 * An error falls back to the manager's stored gcj02 location, pushed with false. Stopping removes
 * only the listener from the latest start, held in mLocationListener, and download requests go
 * unchanged to a new WebViewDownloader.
 */
package com.baidu.searchbox.location;

import android.content.Context;

import com.baidu.android.common.logging.Log;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.BdSailorClient;
import com.baidu.browser.sailor.platform.nativeability.BdGeoLocationInfo;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.plugins.kernels.webview.WebViewDownloader;

public class GeolocationServiceClient extends BdSailorClient {

    /**
     * Application context taken in the constructor, so holding it does not keep an Activity alive.
     */
    public Context mContext;
    /**
     * Replaced on every onStartLocation; onStopLocation removes whatever it holds at that moment.
     */
    public SearchBoxLocationManager.LocationListener mLocationListener;
    public static final String TAG = "GeolocationServiceClient";
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public GeolocationServiceClient(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public boolean onStartLocation() {
        if (DEBUG) {
            Log.d(TAG, "onStartLocation()");
        }
        SearchBoxLocationManager locationManager = SearchBoxLocationManager.getInstance(mContext);
        // A new anonymous listener on each call; the reference is kept so onStopLocation can
        // remove that same object.
        mLocationListener = getLocationListener();
        locationManager.addLocationListener(mLocationListener);
        locationManager.requestLocationNoCache();
        return true;
    }

    @Override
    public void onStopLocation() {
        if (DEBUG) {
            Log.d(TAG, "onStopLocation()");
        }
        SearchBoxLocationManager locationManager = SearchBoxLocationManager.getInstance(mContext);
        // If onStartLocation never ran, mLocationListener is still null and that null is what gets
        // passed here.
        locationManager.delLocationListener(mLocationListener);
    }

    /**
     * Builds the listener that copies province, city, district, street, street number, time,
     * radius, latitude and longitude into a BdGeoLocationInfo and sends it to BdSailor.
     */
    private SearchBoxLocationManager.LocationListener getLocationListener() {
        SearchBoxLocationManager.LocationListener locationListener = new SearchBoxLocationManager.LocationListener() {
            @Override
            public void onReceiveLocation(SearchBoxLocationManager.LocationInfo locationInfo) {
                if (DEBUG) {
                    Log.d(TAG, "onReceiveLocation(): " + locationInfo);
                }
                // A null fix is ignored and BdSailor is not updated.
                if (locationInfo != null) {
                    SearchBoxLocationManager.LocationInfo convertedInfo =
                            SearchBoxLocationManager.convertLocationInfoCoorType(locationInfo, "gcj02");
                    BdGeoLocationInfo bdGeoLocationInfo = new BdGeoLocationInfo();
                    if (locationInfo != null) {
                        bdGeoLocationInfo.setProvince(convertedInfo.province);
                        bdGeoLocationInfo.setCity(convertedInfo.city);
                        bdGeoLocationInfo.setDistrict(convertedInfo.district);
                        bdGeoLocationInfo.setStreet(convertedInfo.street);
                        bdGeoLocationInfo.setStreetNumber(convertedInfo.streetNo);
                        bdGeoLocationInfo.setTime(convertedInfo.time);
                        bdGeoLocationInfo.setRadius(convertedInfo.radius);
                        bdGeoLocationInfo.setLatitude(convertedInfo.latitude);
                        bdGeoLocationInfo.setLongitude(convertedInfo.longitude);
                    }
                    // The second argument is true on this path and false on the onError fallback
                    // path; the fields sent are the same on both.
                    BdSailor.getInstance().setLocation(bdGeoLocationInfo, true);
                }
            }

            @Override
            public void onError(int errCode) {
                if (DEBUG) {
                    Log.d(TAG, "errCode: " + errCode);
                }
                SearchBoxLocationManager locationManager =
                        SearchBoxLocationManager.getInstance(mContext);
                // On failure, reads the manager's stored location already in gcj02 instead of
                // converting; if there is none, BdSailor is not updated.
                SearchBoxLocationManager.LocationInfo locationInfo =
                        locationManager.getLocationInfo(true, "gcj02");
                if (locationInfo != null) {
                    BdGeoLocationInfo bdGeoLocationInfo = new BdGeoLocationInfo();
                    if (locationInfo != null) {
                        bdGeoLocationInfo.setProvince(locationInfo.province);
                        bdGeoLocationInfo.setCity(locationInfo.city);
                        bdGeoLocationInfo.setDistrict(locationInfo.district);
                        bdGeoLocationInfo.setStreet(locationInfo.street);
                        bdGeoLocationInfo.setStreetNumber(locationInfo.streetNo);
                        bdGeoLocationInfo.setTime(locationInfo.time);
                        bdGeoLocationInfo.setRadius(locationInfo.radius);
                        bdGeoLocationInfo.setLatitude(locationInfo.latitude);
                        bdGeoLocationInfo.setLongitude(locationInfo.longitude);
                    }
                    BdSailor.getInstance().setLocation(bdGeoLocationInfo, false);
                }
            }
        };
        return locationListener;
    }

    @Override
    public boolean onDownloadTask(String s1, String s2, String s3, String s4,
            BdSailorClient.DownloadTaskType downloadTaskType,
            IDownloadTaskListener iDownloadTaskListener) {
        // Passes the four strings, the type and the listener in order to a fresh downloader, and
        // always reports the task as handled.
        new WebViewDownloader().startDownload(mContext, s1, s2, s3, s4, downloadTaskType, iDownloadTaskListener);
        return true;
    }
}
