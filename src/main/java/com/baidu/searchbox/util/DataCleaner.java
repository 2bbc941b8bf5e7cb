package com.baidu.searchbox.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import com.baidu.searchbox.search.SearchManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Removes what the pages left behind: cookies, web storage and the cache folder.
 */
public final class DataCleaner {
    private DataCleaner() {
    }

    /** Where the user is, as the search pages read it from the geolocation cookie. */
    public static class GeoLocation {
        public String address;
        /** "longitude_latitude_radius". */
        public String coordinates;
        public String city;
        public String district;
        public String street;
        public String cityCode;
    }

    /**
     * Stores the location in the "geolocation" cookie of the search engine's host, written out at
     * once when flush is true.
     */
    public static void setGeoLocationCookie(Context context, GeoLocation location, boolean flush) {
        String host = Uri.parse(SearchManager.getSearchEngineUrl()).getHost();
        if (location == null || TextUtils.isEmpty(host)) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("address", location.address);
            json.put("coordinates", location.coordinates);
            json.put("city", location.city);
            json.put("district", location.district);
            json.put("street", location.street);
            json.put("cityCode", location.cityCode);
        } catch (JSONException e) {
            return;
        }
        try {
            CookieManager cookies = CookieManager.getInstance();
            cookies.setCookie(host, "geolocation=" + Uri.encode(json.toString()));
            if (flush) {
                cookies.flush();
            }
        } catch (RuntimeException e) {
            // no web kernel in this process
        }
    }

    public static void cleanPrivateData(Context context) {
        try {
            CookieManager.getInstance().removeAllCookies(null);
            WebStorage.getInstance().deleteAllData();
        } catch (RuntimeException e) {
            // no web kernel in this process
        }
        java.io.File[] children = context.getCacheDir().listFiles();
        if (children != null) {
            for (java.io.File child : children) {
                Utility.deleteFile(child);
            }
        }
    }
}
