package com.baidu.searchbox.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's location for the app: it asks the system's location service, keeps the last fix,
 * and tells its listeners of each new fix or failure. The system gives WGS-84 coordinates
 * ("wgs84"); no datum shift to other coordinate types is made.
 */
public final class SearchBoxLocationManager {
    /** The coordinate type of the fixes the system gives. */
    public static final String COOR_TYPE_WGS84 = "wgs84";
    /** The error of a request that no enabled provider or no permission can serve. */
    public static final int ERROR_NO_PROVIDER = 4;

    private static volatile SearchBoxLocationManager sInstance;

    private final Context mContext;
    private final CopyOnWriteArrayList<LocationListener> mListeners = new CopyOnWriteArrayList<>();
    private volatile LocationInfo mLocationInfo;
    private android.location.LocationListener mPendingListener;

    /** One fix of the device's location. */
    public static class LocationInfo {
        public long time;
        public double longitude;
        public double latitude;
        public double radius;
        public String addressStr;
        public String province;
        public String city;
        public String street;
        public String streetNo;
        public String district;
        public String cityCode;
        public String coorType;
        public String country;
        public String countryCode;

        LocationInfo copy() {
            LocationInfo info = new LocationInfo();
            info.time = time;
            info.longitude = longitude;
            info.latitude = latitude;
            info.radius = radius;
            info.addressStr = addressStr;
            info.province = province;
            info.city = city;
            info.street = street;
            info.streetNo = streetNo;
            info.district = district;
            info.cityCode = cityCode;
            info.coorType = coorType;
            info.country = country;
            info.countryCode = countryCode;
            return info;
        }

        /** The fix as JSON, one key per field. */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("time", time);
                json.put("longitude", longitude);
                json.put("latitude", latitude);
                json.put("radius", radius);
                json.put("addressStr", addressStr);
                json.put("province", province);
                json.put("city", city);
                json.put("street", street);
                json.put("streetNo", streetNo);
                json.put("district", district);
                json.put("cityCode", cityCode);
                json.put("coorType", coorType);
            } catch (JSONException e) {
                // Only a NaN or infinite coordinate is refused; the other keys stay.
            }
            return json;
        }
    }

    /** Told of each fix, or of a request that failed. */
    public interface LocationListener {
        void onReceiveLocation(LocationInfo locationInfo);

        void onError(int errorCode);
    }

    /** How often the server wants the location while the app is in front, in seconds. */
    public static class LocationPeriod implements com.baidu.searchbox.net.CommandParser.FunctionCodeSource {
        public int foregroundMinInterval;
    }

    private SearchBoxLocationManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SearchBoxLocationManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SearchBoxLocationManager.class) {
                if (sInstance == null) {
                    sInstance = new SearchBoxLocationManager(context);
                }
            }
        }
        return sInstance;
    }

    /** Starts over with a new manager (such as after the permission was granted), keeping the listeners. */
    public static void updateInstance() {
        synchronized (SearchBoxLocationManager.class) {
            SearchBoxLocationManager old = sInstance;
            if (old != null) {
                SearchBoxLocationManager fresh = new SearchBoxLocationManager(old.mContext);
                fresh.mListeners.addAll(old.mListeners);
                sInstance = fresh;
            }
        }
    }

    public void addLocationListener(LocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void delLocationListener(LocationListener listener) {
        mListeners.remove(listener);
    }

    /** The last fix, or null when there is none yet. */
    public LocationInfo getLocationInfo() {
        return mLocationInfo;
    }

    /**
     * The last fix in the given coordinate type; with none yet, null, and a fresh fix is asked
     * for when request is set.
     */
    public LocationInfo getLocationInfo(boolean request, String coorType) {
        LocationInfo info = mLocationInfo;
        if (info == null) {
            if (request) {
                requestLocationNoCache();
            }
            return null;
        }
        return convertLocationInfoCoorType(info, coorType);
    }

    /**
     * A copy of the fix for the caller. The fix keeps the coordinate type it has: the system's
     * coordinates are given as they are.
     */
    public static LocationInfo convertLocationInfoCoorType(LocationInfo info, String coorType) {
        return info == null ? null : info.copy();
    }

    private boolean hasPermission() {
        return mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Tells the listeners of the last fix, or asks for one when there is none yet. */
    public void requestLocation() {
        requestLocation(true, false);
    }

    /**
     * Tells the listeners of the last fix when useCache is set and there is one, else asks for a
     * new one. No address comes with a fix, so needAddress changes nothing.
     */
    public void requestLocation(boolean useCache, boolean needAddress) {
        LocationInfo info = mLocationInfo;
        if (useCache && info != null) {
            for (LocationListener listener : mListeners) {
                listener.onReceiveLocation(info.copy());
            }
            return;
        }
        requestLocationNoCache();
    }

    /** Asks the system for a new fix; the listeners get it, or ERROR_NO_PROVIDER. */
    @SuppressWarnings({"MissingPermission", "deprecation"})
    public void requestLocationNoCache() {
        LocationManager system = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (system == null || !hasPermission()) {
            notifyError(ERROR_NO_PROVIDER);
            return;
        }
        List<String> providers = system.getProviders(true);
        if (providers != null) {
            providers = new ArrayList<>(providers);
            providers.remove(LocationManager.PASSIVE_PROVIDER);
        }
        if (providers == null || providers.isEmpty()) {
            notifyError(ERROR_NO_PROVIDER);
            return;
        }
        android.location.LocationListener request = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                synchronized (SearchBoxLocationManager.this) {
                    if (mPendingListener == this) {
                        mPendingListener = null;
                    }
                }
                onFix(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
                notifyError(ERROR_NO_PROVIDER);
            }
        };
        synchronized (this) {
            if (mPendingListener != null) {
                system.removeUpdates(mPendingListener);
            }
            mPendingListener = request;
            system.requestSingleUpdate(providers.get(0), request, Looper.getMainLooper());
        }
    }

    void onFix(Location location) {
        LocationInfo info = new LocationInfo();
        info.time = location.getTime();
        info.latitude = location.getLatitude();
        info.longitude = location.getLongitude();
        info.radius = location.getAccuracy();
        info.coorType = COOR_TYPE_WGS84;
        mLocationInfo = info;
        for (LocationListener listener : mListeners) {
            listener.onReceiveLocation(info.copy());
        }
    }

    private void notifyError(int errorCode) {
        for (LocationListener listener : mListeners) {
            listener.onError(errorCode);
        }
    }

    /** Asks the user for the location permission on the activity. */
    public static void requestLocationPermission(Activity activity, int requestCode) {
        activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, requestCode);
    }
}
