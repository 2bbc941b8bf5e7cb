/*
 * Opens a URL from JavaScript in the app's LightBrowserActivity. The open method parses the params
 * JSON and puts the "url" field into the intent under the extra key "bdsb_light_start_url". It
 * then launches the activity from the application context through Utility.startActivitySafely. The
 * promise resolves with true once the launch is handed off, and is rejected with code 101 for a
 * missing url or malformed JSON.
 */
package com.baidu.searchbox.reactnative.modules;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.util.Utility;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

import org.json.JSONException;
import org.json.JSONObject;

public class RNSearchBoxWebInvokerModule extends RNSearchBoxAbsModule {

    public static final String RN_SEARCH_BOX_WEB_INVOKER_MODULE_NAME = "RNSearchBoxWebInvoker";

    public static final String TAG = "RNSearchBoxUBCModule";

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;


    public RNSearchBoxWebInvokerModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    public String getName() {
        return RN_SEARCH_BOX_WEB_INVOKER_MODULE_NAME;
    }

    @ReactMethod
    public void open(String params, Promise promise) {
        try {
            JSONObject paramsJson = new JSONObject(params);
            String url = paramsJson.optString("url");
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent();
                intent.setClass(AppContextHolder.getAppContext(), LightBrowserActivity.class);
                intent.putExtra("bdsb_light_start_url", url);
                // Launches from the application context rather than an Activity. The launch
                // outcome is not checked here, so resolving with true only means the start was
                // requested.
                Utility.startActivitySafely(AppContextHolder.getAppContext(), intent);
                positiveNotifyByPromise(promise, true);
            } else {
                negativeNotifyByPromise(promise, "101", "url is null");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            negativeNotifyByPromise(promise, "101", "params is invalid");
        }
    }
}
