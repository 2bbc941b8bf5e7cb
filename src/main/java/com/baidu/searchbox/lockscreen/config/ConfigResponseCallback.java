/*
 * Turns the HTTP reply to a config request into a LockScreenConfig and hands it to the ConfigSync
 * that sent the request. parseResponse runs first: it reads the "data" object, takes its "209"
 * entry as a JSON string and maps that string with Gson. onSuccess then passes the result to
 * deliverConfig, which saves it only when it is non-null. Failures are only logged, and only in
 * debug builds.
 */
package com.baidu.searchbox.lockscreen.config;

import android.util.Log;

import com.baidu.searchbox.http.callback.ResponseCallback;
import com.baidu.searchbox.lockscreen.report.TraceUtils;
import com.baidu.searchbox.lockscreen.util.LockScreenUtil;
import com.google.gson.Gson;

import okhttp3.Response;

import org.json.JSONObject;

public class ConfigResponseCallback extends ResponseCallback {

    /**
     * The ConfigSync whose private saveConfig receives the parsed settings, reached through
     * ConfigSync.applyConfig.
     */
    public final ConfigSync fetcher;

    public ConfigResponseCallback(ConfigSync fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onSuccess(Object config, int statusCode) {
        deliverConfig((LockScreenConfig) config, statusCode);
    }

    @Override
    public Object parseResponse(Response response, int statusCode) throws Exception {
        return parseConfig(response, statusCode);
    }

    /**
     * Returns null for an unsuccessful response, so deliverConfig then saves nothing.
     */
    public LockScreenConfig parseConfig(Response response, int statusCode) throws Exception {
        LockScreenConfig config = null;
        if (response.isSuccessful()) {
            String respString = response.body().string();
            JSONObject jsonObject = new JSONObject(respString);
            jsonObject = jsonObject.getJSONObject("data");
            if (jsonObject != null) {
                if (LockScreenUtil.GLOBAL_DEBUG) {
                    Log.i(ConfigSync.TAG, jsonObject.toString());
                }
                // The same key "209" is used to build the request URL in
                // ConfigSync.postConfigRequest; its value is itself JSON text, parsed a second
                // time by Gson.
                String ssoList = jsonObject.getString("209");
                if (ssoList != null) {
                    config = new Gson().fromJson(ssoList, LockScreenConfig.class);
                }
            }
        }
        return config;
    }

    public void deliverConfig(LockScreenConfig config, int statusCode) {
        if (config != null) {
            ConfigSync.applyConfig(fetcher, config);
        }
    }

    @Override
    public void onFail(Exception e) {
        if (LockScreenUtil.GLOBAL_DEBUG) {
            Log.i(ConfigSync.TAG, TraceUtils.getCallerMethodName() + ":" + e.toString());
        }
    }

}
