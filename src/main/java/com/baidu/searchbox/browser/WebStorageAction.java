/*
 * Gives a page a small key-value store, kept in CardPrefs under the name feed_web_data. The params
 * JSON names an action (get, set or delete, matched ignoring case), a key and, for set, the data.
 * The reply {"errno":"1","errmsg":"success","data":...} is loaded into the WebView as a call to
 * the named callback. Pages that fail the isTrustedWebView and isTrustedUrl check get no reply;
 * instead a UBC event records the URL, the params and the callback name.
 */
package com.baidu.searchbox.browser;

import android.text.TextUtils;

import com.baidu.searchbox.card.prefs.CardPrefs;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取和存储webView数据
 */
public class WebStorageAction implements Runnable {
    /** Runtime interception hook. */
    public static Interceptable $ic;
    public final UtilsJavaScriptInterface jsInterface;
    public final String params;
    public final String callbackName;

    public WebStorageAction(UtilsJavaScriptInterface utilsJavaScriptInterface, String params, String callbackName) {
        this.jsInterface = utilsJavaScriptInterface;
        this.params = params;
        this.callbackName = callbackName;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(41725, this) == null) {
            // This branch covers a null WebView as well as a failed check. Only a failed check
            // logs an event, because the URL is read from the WebView.
            if (this.jsInterface.mWebView == null || !(WebViewUrlCheck.isTrustedWebView(this.jsInterface.mWebView) || WebViewUrlCheck.isTrustedUrl(this.jsInterface.mWebView.getUrl()))) {
                if (this.jsInterface.mWebView != null) {
                    JSONObject json = new JSONObject();
                    try {
                        json.putOpt("type", "webStorage");
                        json.putOpt("value", this.jsInterface.mWebView.getUrl());
                        json.putOpt("from", this.params);
                        json.putOpt("source", this.callbackName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    UBC.onEvent("376", json.toString());
                }
                return;
            }
            try {
                JSONObject request = new JSONObject(this.params);
                String action = request.optString("action");
                String key = request.optString("key");
                // A missing or empty action or key means no reply is sent at all.
                if (!(TextUtils.isEmpty(action) || TextUtils.isEmpty(key))) {
                    String data = request.optString("data");
                    // This stays empty for set, delete and unknown actions, so those reply with
                    // data "". For example, {"action":"set","key":"k","data":"v"} stores v and
                    // answers with empty data.
                    String result = "";
                    if (action.equalsIgnoreCase("get")) {
                        result = CardPrefs.getInstance(this.jsInterface.mContext, "feed_web_data").getString(key, "");
                    } else if (action.equalsIgnoreCase("set")) {
                        CardPrefs.getInstance(this.jsInterface.mContext, "feed_web_data").putString(key, data);
                    } else if (action.equalsIgnoreCase("delete")) {
                        CardPrefs.getInstance(this.jsInterface.mContext, "feed_web_data").remove(key);
                    }
                    JSONObject response = new JSONObject();
                    response.putOpt("errno", "1");
                    response.putOpt("errmsg", "success");
                    response.putOpt("data", result);
                    String responseText = response.toString();
                    // An unknown action such as "list" still reaches this reply, with errno 1 and
                    // empty data.
                    this.jsInterface.mWebView.loadUrl("javascript:" + this.callbackName + "(" + responseText + ");");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
