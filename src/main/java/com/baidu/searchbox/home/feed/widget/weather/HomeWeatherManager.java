/*
 * Fetches, caches and hands out the weather shown on the home feed or its widget, behind one
 * lazily created shared instance. requestWeatherInternal refuses overlapping calls through the
 * requesting flag, then runs a WeatherRefreshRunnable on TaskExecutor with a
 * WeatherResponseHandler, both given this manager. The static forwarders let code outside the
 * class reach the private steps: location lookup, the network request, and the success and failure
 * notifications, which are posted to the UI thread. The request body is a single "data" JSON
 * parameter built from saved city-selection preferences and the location, and
 * WeatherResponseParser turns the reply into a WeatherResponse. Weather, status, city and last
 * refresh time are kept in preferences, so getWeatherData and needRefresh work without a network
 * call.
 */
package com.baidu.searchbox.home.feed.widget.weather;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.common.util.APIUtils;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.feed.FeedPrefs;
import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.searchbox.net.ConfigSyncManager;
import com.baidu.searchbox.net.request.NetTaskResult;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.RequestInfo;
import com.baidu.searchbox.net.request.Requester;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeWeatherManager {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * partly constructed manager.
     */
    public static volatile HomeWeatherManager instance;
    /**
     * Set true by requestWeatherInternal and set back to false only through setRequesting; until
     * then every further request is ignored.
     */
    public boolean requesting;
    /**
     * In-memory copy, replaced by saveWeatherData and filled lazily from preferences by
     * getWeatherData.
     */
    public WeatherData weatherData;

    /**
     * Each static forwarder below takes the manager explicitly and delegates to the matching
     * private member, so code outside this class can drive the request steps.
     */
    public static int checkLocationPermission(HomeWeatherManager manager, Context context) {
        return manager.checkLocationPermission(context);
    }

    public static void requestWeatherData(HomeWeatherManager manager, long start, Context context,
                                          WeatherListener listener, boolean requestFromWidget,
                                          ResponseCallback2.ResponseCallbackAdapter<WeatherResponse> callback,
                                          SearchBoxLocationManager.LocationInfo info) {
        manager.requestWeatherData(start, context, listener, requestFromWidget, callback, info);
    }

    public static void requestLocation(HomeWeatherManager manager, long start, Context context,
                                       WeatherListener listener, boolean requestFromWidget,
                                       ResponseCallback2.ResponseCallbackAdapter<WeatherResponse> callback,
                                       boolean needLocate) {
        manager.requestLocation(start, context, listener, requestFromWidget, callback, needLocate);
    }

    public static void handleNoData(HomeWeatherManager manager, WeatherListener listener) {
        manager.handleNoData(listener);
    }

    /**
     * Writes the field directly and returns the argument, so a caller can use the assignment
     * inside an expression.
     */
    public static boolean setRequesting(HomeWeatherManager manager, boolean requesting) {
        manager.requesting = requesting;
        return requesting;
    }

    public static void notifyListener(HomeWeatherManager manager, WeatherListener listener) {
        manager.notifyListener(listener);
    }

    public static void setFirstFetch(HomeWeatherManager manager, boolean isFirstFetch) {
        manager.setFirstFetch(isFirstFetch);
    }

    /**
     * Returns null when nothing valid is cached; the cache is read again on every call while the
     * field stays null.
     */
    public WeatherData getWeatherData() {
        if (weatherData == null) {
            loadWeatherFromCache();
        }
        return weatherData;
    }

    public static HomeWeatherManager getInstance() {
        if (instance == null) {
            synchronized (HomeWeatherManager.class) {
                if (instance == null) {
                    instance = new HomeWeatherManager();
                }
            }
        }
        return instance;
    }

    private HomeWeatherManager() {

    }

    /**
     * Public entry point; always asks for a fresh location before the weather request.
     */
    public void requestWeather(WeatherListener listener, boolean requestFromWidget) {
        requestWeatherInternal(listener, requestFromWidget, true);
    }

    public void requestWeatherInternal(final WeatherListener listener, final boolean requestFromWidget, final boolean needLocate) {
        // A null listener or a request already in flight returns silently, so the listener gets no
        // callback at all.
        if (listener == null || requesting) {
            return;
        }
        requesting = true;
        // The handler receives the parsed response and holds the listener so it can report back
        // when the request ends.
        final WeatherResponseHandler callback = new WeatherResponseHandler(this, listener);

        // The work runs on the executor under the given task name, off the calling thread.
        TaskExecutor.execute(new WeatherRefreshRunnable(this, listener, requestFromWidget, callback, needLocate), "home_weather_request_data");
    }

    /**
     * Registers a location listener and requests a location without cache.
     */
    private void requestLocation(final long start, final Context context,
                                 final WeatherListener listener, final boolean requestFromWidget,
                                 final ResponseCallback2.ResponseCallbackAdapter<WeatherResponse> callback, final boolean needLocate) {

        // The listener is registered before the request is issued so a location delivered during
        // the request is not missed.
        SearchBoxLocationManager manager = SearchBoxLocationManager.getInstance(context);
        manager.addLocationListener(new WeatherLocationListener(this, context, start, listener, requestFromWidget, callback, needLocate));
        manager.requestLocationNoCache();
    }

    private void notifyListener(final WeatherListener listener) {
        Utility.runOnUiThread(new WeatherListenerSuccessRunnable(this, listener)); // must on ui thread
    }

    /**
     * Requests the weather for the given location.
     */
    private void requestWeatherData(long start, Context context, final WeatherListener listener,
                                    boolean requestFromWidget,
                                    ResponseCallback2.ResponseCallbackAdapter<WeatherResponse> callback, final SearchBoxLocationManager.LocationInfo info) {
        // The configured weather URL is passed through UrlProcessor before use.
        String url = UrlProcessor.getInstance(context).processUrl(AppConfig.getWeatherUrl());
        RequestInfo entry = new RequestInfo(url, (byte) 2);
        List<ParamPair<?>> params = buildRequestParams(context, requestFromWidget, info);

        Requester<WeatherResponse> requester = new Requester<>(context);
        // Ties the callback to this request entry so the response reaches the caller's adapter.
        NetTaskResult<WeatherResponse> result = new NetTaskResult<>(entry, callback);

        if (DEBUG) {
            Log.d("HomeWeatherManager", "doRequestWeather ");
        }

        requester.send(entry, params, new WeatherResponseParser(), result);
        if (DEBUG) {
            // start is the timestamp the caller captured, so this logs the time from that point
            // until send returns.
            Log.d("HomeWeatherManager", "requestWeatherAsync: takes time: " + (System.currentTimeMillis() - start));
        }
    }

    /**
     * Builds one "data" parameter, e.g.
     * {"select_code":"…","select_label":"…","locinfo":{"areainfo":{"city":"…"}},"is_first":"1","from":"feed"}.
     */
    private List<ParamPair<?>> buildRequestParams(final Context context, final boolean requestFromWidget, final SearchBoxLocationManager.LocationInfo info) {
        List<ParamPair<?>> params = new ArrayList<>();

        JSONObject jsonObject = new JSONObject();
        try {
            // A mode of -1 means no city was picked by hand, so no selection fields are sent.
            int setType = PreferenceUtils2.getInt("select_mode", -1);
            if (setType != -1) {
                String code = PreferenceUtils2.getString("select_code", "");
                String label = PreferenceUtils2.getString("select_label", "");
                jsonObject.put("select_code", code);
                jsonObject.put("select_label", label);
                // Mode 1 is a one-shot selection: its three keys are removed after being read, so
                // only this request carries them; any other mode keeps sending them.
                if (setType == 1) {
                    PreferenceUtils2.getSharedPreferences(null).edit().remove("select_code")
                            .remove("select_label").remove("select_mode").apply();
                }
            }

            JSONObject locinfo = new JSONObject();
            JSONObject subLocInfo = new JSONObject();
            // With a null info the "areainfo" object is still sent, but empty.
            if (info != null) {
                if (!TextUtils.isEmpty(info.district)) {
                    // Each value is URL-encoded in UTF-8 before going into the JSON, so the server
                    // receives percent-encoded text, e.g. a space becomes "+".
                    subLocInfo.put("district", URLEncoder.encode(info.district, "utf-8"));
                }
                if (!TextUtils.isEmpty(info.city)) {
                    subLocInfo.put("city", URLEncoder.encode(info.city, "utf-8"));
                }
                if (!TextUtils.isEmpty(info.province)) {
                    subLocInfo.put("province", URLEncoder.encode(info.province, "utf-8"));
                }
                if (!TextUtils.isEmpty(info.country)) {
                    subLocInfo.put("country", URLEncoder.encode(info.country, "utf-8"));
                }
                if (!TextUtils.isEmpty(info.countryCode)) {
                    subLocInfo.put("country_code", URLEncoder.encode(info.countryCode, "utf-8"));
                }

                if (!TextUtils.isEmpty(info.cityCode)) {
                    subLocInfo.put("city_code", URLEncoder.encode(info.cityCode, "utf-8"));
                }
            }

            locinfo.put("areainfo", subLocInfo);

            jsonObject.put("locinfo", locinfo);
            jsonObject.put("is_first", isFirstFetch() ? "1" : "0");
            jsonObject.put("from", requestFromWidget ? "widget" : "feed");

            params.add(new ParamPair<>("data", jsonObject.toString()));
        } catch (JSONException e) {
            // On a JSON failure the request still carries a "data" parameter, only empty.
            ParamPair<String> pair = new ParamPair<>("data", "");
            params.add(pair);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java runtime must support; if this branch were reached the
            // list would be returned with no "data" entry.
            e.printStackTrace();
        }
        return params;
    }

    private void handleNoData(final WeatherListener listener) {
        if (DEBUG) {
            Log.d("HomeWeatherManager", "handleNoData  ");
        }
        // Failure is reported on the UI thread, like the success path in notifyListener.
        Utility.runOnUiThread(new WeatherListenerFailRunnable(this, listener));
    }

    /**
     * Returns 0, the granted value, below Marshmallow, since runtime permissions only exist from
     * that release; otherwise the result of checkSelfPermission.
     */
    private int checkLocationPermission(Context context) {
        int result = 0;
        if (APIUtils.hasMarshMallow()) {
            result = context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION");
        }

        if (DEBUG) {
            Log.d("HomeWeatherManager", "checkPermission permission " + result);
        }

        return result;
    }

    /**
     * True when more than the interval has passed since the saved refresh time; with no saved time
     * it is 0, so the first call is true.
     */
    public boolean needRefresh() {
        long lastRefresh = getLastRefreshTime();
        String intervalStr = ConfigSyncManager.getString("pref_weather_fresh_interval", "");
        if (DEBUG) {
            Log.d("HomeWeatherManager", "needRefresh intervalValue " + intervalStr);
        }
        // Default interval is 30 minutes, 1,800,000 ms.
        long interval = 30 * 60 * 1000;
        if (!TextUtils.equals(intervalStr, "")) {
            // The configured value is whole seconds, e.g. "600" gives 600,000 ms; it must parse as
            // a long.
            interval = Long.valueOf(intervalStr) * 1000L;
        }
        if (DEBUG) {
            Log.d("HomeWeatherManager", "needRefresh interval " + interval);
        }
        return System.currentTimeMillis() - lastRefresh > interval;
    }

    private boolean isFirstFetch() {
        // Defaults to true until setFirstFetch stores false; sent to the server as "is_first".
        boolean isFirst = PreferenceUtils2.getBoolean("key_first_fetch_weather_data", true);
        return isFirst;
    }

    private void setFirstFetch(boolean isFirstFetch) {
        PreferenceUtils2.setBoolean("key_first_fetch_weather_data", isFirstFetch);
    }

    public void saveWeatherData(WeatherData data) {
        // Null or invalid data is ignored entirely, leaving both the in-memory copy and the stored
        // JSON unchanged.
        if (data != null && data.isValid()) {
            this.weatherData = data;
            String json = WeatherData.toJsonString(data);
            // The string is empty only when serialisation failed, and then the previous stored
            // copy is kept.
            if (!TextUtils.isEmpty(json)) {
                PreferenceUtils2.setString("key_weather_data", json);
            }
        }
    }

    public void saveStatusToCache(HomeWeatherView.WeatherStatus status) {
        if (status != null) {
            if (DEBUG) {
                Log.d("HomeWeatherManager", "saveStatusToCache status " + status);
            }
            // Stores the enum ordinal, so reordering WeatherStatus constants changes how existing
            // stored values are read back.
            FeedPrefs.putInt("key_weather_status", status.ordinal());
        }
    }

    public HomeWeatherView.WeatherStatus getStatusFromCache() {
        // With nothing stored the index is 0, the first WeatherStatus constant.
        int index = FeedPrefs.getInt("key_weather_status", 0);
        if (DEBUG) {
            Log.d("HomeWeatherManager", "getStatusFromCache status " + index + " value " + HomeWeatherView.WeatherStatus.values()[index]);
        }
        return HomeWeatherView.WeatherStatus.values()[index];
    }

    public void saveCityToCache(String city) {
        // An empty name is ignored, so the previously stored city stays.
        if (!TextUtils.isEmpty(city)) {
            if (DEBUG) {
                Log.d("HomeWeatherManager", "saveCityToCache cityName " + city);
            }
            FeedPrefs.putString("key_weather_city", city);
        }
    }

    public String getCityFromCache() {
        String city = FeedPrefs.getString("key_weather_city", "");
        if (DEBUG) {
            Log.d("HomeWeatherManager", "getCityFromCache city " + city);
        }
        return city;
    }

    /**
     * Only called while weatherData is null; a parse failure leaves it null.
     */
    private void loadWeatherFromCache() {
        String jsonString = PreferenceUtils2.getString("key_weather_data", "");
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                weatherData = WeatherData.fromJson(new JSONObject(jsonString));
                // Invalid cached data is dropped from memory but stays stored, so it is parsed
                // again on the next getWeatherData.
                if (!weatherData.isValid()) {
                    weatherData = null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private long getLastRefreshTime() {
        return PreferenceUtils2.getLong("key_last_refresh_time", 0L);
    }

    public void saveLastRefreshTime(long timestamp) {
        PreferenceUtils2.setLong("key_last_refresh_time", timestamp);
    }

    public Context getContext() {
        // Uses the application context, not an activity one.
        return AppContextHolder.getAppContext();
    }

    /**
     * Callbacks reporting the three outcomes of a weather request: data ready, no data, or missing
     * location permission.
     */
    public interface WeatherListener {
        void onWeatherReady(WeatherData WeatherData);

        void onWeatherUnavailable();

        void onPermissionDenied();
    }

    /**
     * Parsed server reply; errno defaults to "0" and timestamp to the parse time when the server
     * omits them.
     */
    public static class WeatherResponse {
        public WeatherData weather;
        public String errno;
        public long timestamp;
    }

    /**
     * Flat weather record, written to and read from preferences as JSON by toJsonString and
     * fromJson.
     */
    public static class WeatherData {
        public int icon;// -1 when missing
        public String country;
        public String city;
        public String temp;
        public String tempMax, tempMin;
        public String weatherText;
        public String pm25;
        public String airQuality;
        public String cmd;
        public String failHint;
        public String code;
        public String label;

        /**
         * Example: city and weather text set, country "中国" and temp "25" is valid; the same record
         * with another country also needs both temp_max and temp_min. A missing country reads as
         * "" and takes the foreign branch.
         */
        public boolean isValid() {
            boolean ret = true;
            if (TextUtils.isEmpty(city) || TextUtils.isEmpty(weatherText)) {
                ret = false;
            } else if (TextUtils.equals("中国", country)) {
                //for china we only use temp
                if (TextUtils.isEmpty(temp)) {
                    ret = false;
                }
            } else {
                //for foreign country, use max and min temp
                if (TextUtils.isEmpty(tempMax) || TextUtils.isEmpty(tempMin)) {
                    ret = false;
                }
            }
            return ret;
        }

        /**
         * Returns "" for null input or a JSON failure; keys mirror fromJson. A null field removes
         * its key, so it reads back as "".
         */
        public static String toJsonString(WeatherData data) {
            String ret = "";
            if (data != null) {
                JSONObject json = new JSONObject();
                try {
                    json.put("icon", data.icon);
                    json.put("country", data.country);
                    json.put("city", data.city);
                    json.put("temp", data.temp);
                    json.put("temp_max", data.tempMax);
                    json.put("temp_min", data.tempMin);
                    json.put("weather", data.weatherText);
                    json.put("pm25", data.pm25);
                    json.put("air_quality", data.airQuality);
                    json.put("cmd", data.cmd);
                    json.put("fail_hint", data.failHint);
                    json.put("code", data.code);
                    json.put("label", data.label);
                    ret = json.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return ret;
        }

        /**
         * Returns null only for a null object; missing strings become "" and a missing icon
         * becomes -1.
         */
        public static WeatherData fromJson(JSONObject json) {
            WeatherData data = null;

            if (json != null) {
                data = new WeatherData();
                data.icon = json.optInt("icon", -1);
                data.country = json.optString("country");
                data.city = json.optString("city");
                data.temp = json.optString("temp");
                data.tempMax = json.optString("temp_max");
                data.tempMin = json.optString("temp_min");
                data.weatherText = json.optString("weather");
                data.pm25 = json.optString("pm25");
                data.airQuality = json.optString("air_quality");
                data.cmd = json.optString("cmd");
                data.failHint = json.optString("fail_hint");
                data.code = json.optString("code");
                data.label = json.optString("label");
            }
            return data;
        }
    }

    /**
     * Turns the raw response stream into a WeatherResponse, or null when no weather can be found.
     */
    public static class WeatherResponseParser implements ResponseParser<InputStream, WeatherResponse> {

        @Override
        public WeatherResponse parse(InputStream inputStream) {
            String response = Utility.streamToString(inputStream);
            return parseResponse(response);
        }

        /**
         * Returns null for an empty body, malformed JSON, a missing "data" object, or a "data"
         * without a "114" object.
         */
        private WeatherResponse parseResponse(String response) {
            WeatherResponse wr = null;
            if (!TextUtils.isEmpty(response)) {
                JSONObject json = null;
                try {
                    wr = new WeatherResponse();
                    json = new JSONObject(response);

                    wr.errno = json.optString("errno", "0");
                    wr.timestamp = json.optLong("timestamp", System.currentTimeMillis());
                    JSONObject data = json.optJSONObject("data");

                    if (data != null) {
                        JSONObject weatherJson = data.optJSONObject("114");
                        if (weatherJson != null) {
                            wr.weather = WeatherData.fromJson(weatherJson);
                        } else {
                            wr = null;
                        }
                    } else {
                        wr = null;
                    }
                } catch (JSONException e) {
                    wr = null;
                    e.printStackTrace();
                }
            }
            return wr;
        }
    }
}
