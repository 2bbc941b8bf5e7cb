package com.baidu.searchbox.frame.data;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.frame.model.neighbor.NeighborGroup;
import com.baidu.searchbox.frame.model.neighbor.NeighborItem;
import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;
import com.google.protobuf.ByteString;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the neighbor page's groups: from the server (the "neighbor" action of the searchbox
 * server) and from the copy of the last good answer that is kept in the app's cache file. The
 * answer is JSON: {"more_url": url, "groups": [{"items": [{"name", "url", "icon" (Base64),
 * "color", "night_color"}]}]}.
 */
public class NeighborDataLoader {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public static NeighborDataLoader sInstance = null;

    private static final String TAG = "NeighborDataLoader";
    private static final String CACHE_NAME = "neighbor_data";
    private static final int TIMEOUT_MS = 10000;

    /** The "more" link of the last answer read, from the server or the cache. */
    private volatile String moreUrl;

    /**
     * Load outcome. Network and server failures are kept apart so callers can tell which side
     * failed.
     */
    public enum State {
        STATE_NONE,
        STATE_SUCCEED,
        STATE_NETWORK_ERROR,
        STATE_SERVER_ERROR;

        public static Interceptable $ic;
    }

    public static synchronized NeighborDataLoader getInstance() {
        if (sInstance == null) {
            sInstance = new NeighborDataLoader();
        }
        return sInstance;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    /** Groups of the cached answer, or null when there is none or it cannot be read. */
    public List<NeighborGroup> loadCache(Context context) {
        String data = Utility.readCacheData(context, CACHE_NAME);
        return TextUtils.isEmpty(data) ? null : parse(data);
    }

    /**
     * Asks the server for the groups; runs on a worker thread. withLocation sends the last known
     * place; a good answer replaces the cache. On failure returns the cached groups when
     * fallbackToCache is set, else null.
     */
    public List<NeighborGroup> fetchData(Context context, boolean withLocation, boolean fallbackToCache) {
        String url = AppConfig.getServerUrl() + "?action=neighbor";
        if (withLocation) {
            SearchBoxLocationManager.LocationInfo info =
                    SearchBoxLocationManager.getInstance(context).getLocationInfo();
            if (info != null) {
                url += "&location=" + encode(info.longitude + "," + info.latitude);
            }
        }
        String body = get(UrlProcessor.getInstance(context).processUrl(url));
        List<NeighborGroup> groups = body == null ? null : parse(body);
        if (groups != null) {
            Utility.cache(context, CACHE_NAME, body, Context.MODE_PRIVATE);
        }
        if (groups == null && fallbackToCache) {
            return loadCache(context);
        }
        return groups;
    }

    private List<NeighborGroup> parse(String data) {
        try {
            JSONObject root = new JSONObject(data);
            JSONArray groupArray = root.getJSONArray("groups");
            List<NeighborGroup> groups = new ArrayList<NeighborGroup>();
            for (int i = 0; i < groupArray.length(); i++) {
                JSONArray itemArray = groupArray.getJSONObject(i).getJSONArray("items");
                List<NeighborItem> items = new ArrayList<NeighborItem>();
                for (int j = 0; j < itemArray.length(); j++) {
                    JSONObject item = itemArray.getJSONObject(j);
                    String icon = item.optString("icon");
                    items.add(new NeighborItem(item.optString("name"), item.optString("url"),
                            TextUtils.isEmpty(icon) ? ByteString.EMPTY
                                    : ByteString.copyFrom(Base64.decode(icon, Base64.DEFAULT)),
                            parseColor(item.optString("color"), Color.BLACK),
                            parseColor(item.optString("night_color"), Color.GRAY)));
                }
                groups.add(NeighborGroup.newBuilder().addAllItems(items).build());
            }
            moreUrl = root.optString("more_url", null);
            return groups;
        } catch (Exception e) {
            if (DEBUG) {
                Log.w(TAG, "bad neighbor data", e);
            }
            return null;
        }
    }

    private static int parseColor(String color, int fallback) {
        try {
            return TextUtils.isEmpty(color) ? fallback : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    /** Body of a 200 answer, or null when the server cannot be reached or refuses. */
    private static String get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            if (DEBUG) {
                Log.w(TAG, "neighbor request failed", e);
            }
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
