/*
 * Answers JavaScript requests for the device location, either from the location manager's cache or
 * by starting a fresh request. For a fresh request, requestLoaction stores the promise and
 * coordinate type in fields. initListener then copies them into a new listener and registers it
 * with the location manager before requestLocation is called, so the listener is in place before a
 * result can arrive. The listener resolves its promise with the location converted to the
 * requested coordinate type, or rejects it with code 301 on error, and unregisters itself after
 * its first callback. Malformed JSON and other failures reject with code 201.
 */
package com.baidu.searchbox.reactnative.modules;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.searchbox.reactnative.modules.util.RNPromiseMsgHelper;
import com.facebook.react.RNRuntime;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

import org.json.JSONObject;

/**
 * 定位插件
 */
public class RNSearchBoxLocationModule extends RNSearchBoxAbsModule {

    public static final String RN_SEARCH_BOX_LOCATION_MODULE_NAME = "RNSearchBoxLocation";

    public static final String TAG = "RNLocationModule";

    public static final boolean DEBUG = true & RNRuntime.GLOBAL_DEBUG;

    /**
     * The latest request. Each listener keeps its own request's promise and coordinate type.
     */
    public Promise mPromise;
    /**
     * Coordinate type for the latest fresh request. When it is empty, the listener converts to
     * "bd09".
     */
    public String mCoorType;

    public RNSearchBoxLocationModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    public String getName() {
        return RN_SEARCH_BOX_LOCATION_MODULE_NAME;
    }

    private void initListener() {
        final Promise promise = mPromise;
        final String coorType = mCoorType;
        SearchBoxLocationManager.LocationListener listener =
                new SearchBoxLocationManager.LocationListener() {
                    @Override
                    public void onReceiveLocation(SearchBoxLocationManager.LocationInfo locationInfo) {
                        if (DEBUG) {
                            Log.d(TAG, "onReceiveLocation promise: " + mPromise
                                    + " locationInfo: " + locationInfo);
                        }
                        // Each listener settles only the promise captured when it was registered.
                        if (promise != null && null != locationInfo) {
                            // An empty coorType, which comes from empty JSON or a missing "type",
                            // falls through to the "bd09" conversion. Any other value is passed to
                            // convertLocationInfoCoorType as given.
                            if (!TextUtils.isEmpty(coorType)) {
                                positiveNotifyByPromise(promise,
                                        SearchBoxLocationManager.convertLocationInfoCoorType(locationInfo,
                                                coorType).toJson());
                            } else {
                                positiveNotifyByPromise(promise,
                                        SearchBoxLocationManager.convertLocationInfoCoorType(locationInfo,
                                                "bd09")
                                                .toJson());
                            }
                            mPromise = null;
                        }
                        // Unregisters after the first callback whether or not the promise was
                        // settled, so each listener serves exactly one response.
                        removeListener(this);
                    }

                    @Override
                    public void onError(int errCode) {
                        if (DEBUG) {
                            Log.d(TAG, "onError() errCode: " + errCode + " promise: " + mPromise);
                        }
                        if (promise != null) {
                            // The error code travels as the message text under the fixed code
                            // "301"; for example, errCode 62 becomes the message "62".
                            negativeNotifyByPromise(promise, "301", String.valueOf(errCode));
                            mPromise = null;
                        }
                        removeListener(this);
                    }
                };
        SearchBoxLocationManager.getInstance(AppContextHolder.getAppContext()).addLocationListener(listener);
    }

    /**
     * Each listener calls this on itself to unregister from the shared location manager instance.
     */
    final void removeListener(SearchBoxLocationManager.LocationListener locationListener) {
        SearchBoxLocationManager.getInstance(AppContextHolder.getAppContext())
                .delLocationListener(locationListener);
    }

    @ReactMethod
    public void getLocationInfo(String objJson, Promise promise) {
        try {
            if (DEBUG) {
                Log.d(TAG, "getLocationInfo objString: " + objJson);
            }
            // Null or empty JSON means a fresh request with no coordinate type, which the listener
            // then converts to "bd09".
            if (TextUtils.isEmpty(objJson)) {
                requestLoaction(promise, "");
            } else {
                JSONObject obj = new JSONObject(objJson);
                // Missing keys default to false and an empty string, so "{}" also starts a fresh
                // request with the default type.
                boolean useCache = obj.optBoolean("useCache");
                String coorType = obj.optString("type");
                // The cached path answers at once and registers no listener. The coordinate type
                // is handed to the manager's getLocationInfo rather than converted here.
                if (useCache) {
                    SearchBoxLocationManager.LocationInfo locationInfo;
                    locationInfo = SearchBoxLocationManager.getInstance(AppContextHolder.getAppContext()).
                            getLocationInfo(true, coorType);
                    if (null != locationInfo) {
                        positiveNotifyByPromise(promise, locationInfo.toJson());
                    } else {
                        negativeNotifyByPromise(promise, "301", "location info is null.");
                    }
                } else {
                    requestLoaction(promise, coorType);
                }
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            // Reached for malformed JSON and any other exception. The rejection carries the
            // exception trace as shortened by RNPromiseMsgHelper.
            negativeNotifyByPromise(promise, "201", RNPromiseMsgHelper.truncateExceptionTrace(e));
        }
    }

    private void requestLoaction(Promise promise, String coorType) {
        // Both fields are set before initListener runs, because the listener copies them when it
        // is created.
        mPromise = promise;
        mCoorType = coorType;
        initListener();
        // The result arrives through the listener registered just above, not through a return
        // value.
        SearchBoxLocationManager.getInstance(AppContextHolder.getAppContext())
                .requestLocation(false, false);
    }

}
