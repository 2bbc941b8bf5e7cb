/*
 * Passes the result of a file-load request to a JavaScript callback in the short video detail
 * activity's web view, and falls back to a local page when such a load fails. The constructor
 * stores the activity, the JSON params and the callback name. run parses the params, builds a
 * javascript: URL that calls the callback with them and loads it. After a failed loadfile action
 * it also logs an event and loads the local URL.
 */
package com.baidu.searchbox.home.feed;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.util.JsonUtils;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import java.util.HashMap;

import org.json.JSONObject;

public class ShortVideoLoadFileCallbackTask implements Runnable {
    public static Interceptable $ic;
    public final String callback;
    public final ShortVideoDetailActivity activity;
    public final String params;

    public ShortVideoLoadFileCallbackTask(ShortVideoDetailActivity activity, String params, String callback) {
        this.activity = activity;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // The body runs only when no interceptor is set or the interceptor returns null.
        if (interceptable == null || interceptable.invokeV(19445, this) == null) {
            // Nothing happens without a live web view, because the callback could not be
            // delivered.
            if (this.activity.mLightBrowserView != null && this.activity.mLightBrowserView.getLightBrowserWebView().getWebView() != null) {
                JSONObject result = JsonUtils.parseJson(params);
                // Fields are read from a nested "data" object when present, else from the
                // top-level object, but the callback always receives the full result.
                JSONObject data = result.optJSONObject("data") == null ? result : result.optJSONObject("data");
                boolean isLoadFile = false;
                String action = data.optString("action");
                if (TextUtils.equals(action, "loadfile")) {
                    isLoadFile = true;
                }
                String jsonParam;
                // With resultType "1" the JSON is passed as an object literal, e.g. cb({"a":1});
                // otherwise it is passed as a quoted string, cb('{"a":1}').
                if (TextUtils.equals(data.optString("resultType"), "1")) {
                    jsonParam = "javascript:" + this.callback + "(" + result.toString() + ")";
                } else {
                    // Escape backslashes and single quotes so the JSON text cannot leave the JS string literal
                    jsonParam = "javascript:" + this.callback + "('" + result.toString().replace("\\", "\\\\").replace("'", "\\'") + "')";
                }
                if (LightBrowserActivity.DEBUG) {
                    Log.d("SvDetailActivity", "load file callback:" + result.toString());
                }
                this.activity.loadJavaScript(jsonParam);
                // The callback is delivered first; only a loadfile action with status "1" then
                // triggers the event and the fallback.
                if (isLoadFile && TextUtils.equals(data.optString("status"), "1")) {
                    if (LightBrowserActivity.DEBUG) {
                        Log.d("SvDetailActivity", "load template html(load file error)");
                    }
                    HashMap<String, String> maps = new HashMap<>();
                    maps.put("from", "downgrade");
                    maps.put("type", "long_video");
                    maps.put("netType", NetworkUtils.getNetworkType());
                    UBC.onEvent("337", maps);
                    this.activity.loadLocalUrl();
                }
            }
        }
    }
}
