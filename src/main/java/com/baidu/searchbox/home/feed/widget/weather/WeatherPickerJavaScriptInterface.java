/*
 * Bridges the picker page to native code through one entry point, weather(params, callBack), where
 * params is JSON such as {"action":"set","data":{...}}. A get action answers with the label and
 * code of the current weather data. A set action validates the chosen location, passes it to the
 * activity and the optional callback, replies, and closes the page. Each reply is a JSON object
 * with errno ("1" for success, "0" for failure), errmsg and data, serialized and handed to the
 * page's named callback on the WebView's thread.
 */
package com.baidu.searchbox.home.feed.widget.weather;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.util.BdZeusUtil;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.strings.JsLogger;
import com.baidu.searchbox.home.feed.FeedDebugConfig;
import com.baidu.searchbox.lightbrowser.BaseJavaScriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript bridge of the weather location picker page.
 */
public class WeatherPickerJavaScriptInterface extends BaseJavaScriptInterface {
    /** The name pages call it by. */
    public static final String JAVASCRIPT_INTERFACE_NAME = HomeWeatherLocationPickerActivity.JAVASCRIPT_INTERFACE_NAME;
    public static final String TAG = WeatherPickerJavaScriptInterface.class.getSimpleName();
    /**
     * Optional extra receiver of a successful set; null unless setWeatherPickerCallBack was
     * called.
     */
    public WeatherPickerCallback mWeatherPickerCallback;

    /**
     * Only these two values are accepted for select_mode.
     */
    public static final int LOC_MODE_MANUAL = 0;
    public static final int LOC_MODE_AUTO = 1;

    public static final String ACTION_GET = "get";
    public static final String ACTION_SET = "set";

    /**
     * These keys are used both in the page's JSON and in the shared preferences written by
     * onSelected.
     */
    public static final String SELECT_LABEL = "select_label";
    public static final String SELECT_CODE = "select_code";
    public static final String SELECT_MODE = "select_mode";

    public static interface WeatherPickerCallback {
        void onLocationSelected(String code, String label, int mode);
    }

    public HomeWeatherLocationPickerActivity mActivity;

    public WeatherPickerJavaScriptInterface(HomeWeatherLocationPickerActivity activity, BdSailorWebView webView) {
        super(activity, webView);
        this.mActivity = activity;
    }

    /**
     * Leaves mActivity null, so a set skips onSelected and only the callback, if any, is told.
     */
    public WeatherPickerJavaScriptInterface(Context context, BdSailorWebView webView) {
        super(context, webView);
    }

    public void setWeatherPickerCallBack(WeatherPickerCallback callback) {
        this.mWeatherPickerCallback = callback;
    }

    @JavascriptInterface
    public void weather(String params, String callBack) {
        // Each call is logged before any check; empty params return with no reply at all.
        new JsLogger(mLogContext).setMethod("weather").addParam("params", params).addParam("callBack", callBack).log();
        if (!TextUtils.isEmpty(params)) {
            if (AppContextHolder.GLOBAL_DEBUG) {
                Log.d(TAG, "got params: " + params);
            }
            try {
                JSONObject json = new JSONObject(params);
                String action = json.optString("action");
                // optString gives an empty string for a missing key, so an absent action reports
                // "no action"; unknown actions report "wrong action" and unparsable params report
                // "wrong params".
                if (action == null || action.length() <= 0) {
                    Log.w(TAG, "not action!");
                    requestCallBack("0", "no action", null, callBack);
                } else {
                    if (ACTION_GET.equals(action)) {
                        handleGetAction(callBack);

                    } else if (ACTION_SET.equals(action)) {
                        handleSetAction(json.optJSONObject("data"), callBack);
                    } else {
                        Log.w(TAG, "wrong param action: " + action);
                        requestCallBack("0", "wrong action", null, callBack);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                requestCallBack("0", "wrong params", null, callBack);
            }

        }
    }

    private void requestCallBack(String errno, String errmsg, JSONObject data, String callBack) {
        // With no callback name nothing is sent. A null data becomes an empty object, so
        // requestCallBack("0", "no action", null, "cb") sends cb an object with errno "0", errmsg
        // "no action" and an empty data object.
        if (!TextUtils.isEmpty(callBack)) {
            JSONObject jo = new JSONObject();
            try {
                jo.putOpt("errno", errno);
                jo.putOpt("errmsg", errmsg);
                jo.putOpt("data", data == null ? new JSONObject() : data);
                askToExecuteJavaScript(jo, callBack);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Post Load JavaScript Code.
     *
     * @param callBack
     * @param statusMessage
     */
    @Override
    protected void postLoadJavaScript(String callBack, String statusMessage) {
        if (mWebView != null) {
            // Bridge methods run off the UI thread, so the work is posted to the WebView, and
            // JavaScriptLoadRunnable receives the callback name and the message there.
            mWebView.post(new JavaScriptLoadRunnable(this, callBack, statusMessage));
        }
    }

    @Override
    protected void loadJavaScript(String callback) {

        // Nothing runs for a missing or destroyed view or an empty script; a bare call such as
        // cb(...) becomes javascript:cb(...).
        if (mWebView != null && !TextUtils.isEmpty(callback) && !mWebView.isDestroyed()) {
            if (!callback.startsWith("javascript:")) {
                callback = "javascript:" + callback;
            }
            if (FeedDebugConfig.DEBUG) {
                Log.d(TAG, "call javasript:" + callback);
            }
            // evaluateJavascript is used when BdZeusUtil reports webkit loaded or on API 19 and
            // up; otherwise the script goes through loadUrl.
            if (BdZeusUtil.isWebkitLoaded() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(callback, null);
            } else {
                mWebView.loadUrl(callback);
            }
        }
    }

    @Override
    protected void askToExecuteJavaScript(JSONObject js, String callBackFunctionName) {
        if (js != null && !TextUtils.isEmpty(callBackFunctionName)) {
            final String message = js.toString();
            postLoadJavaScript(callBackFunctionName, message);
        }
    }

    private void handleSetAction(JSONObject data, String callbackFunction) {
        if (AppContextHolder.GLOBAL_DEBUG) {
            Log.d(TAG, "handleSetAction: " + data);
        }
        String selectCode, selectLabel;
        int selectMode;
        try {
            // A null data makes the first opt call throw, and the catch answers with "wrong data".
            // A missing select_mode reads as 0, which is manual. A missing code becomes an empty
            // string, and a JSON null, which arrives as the string "null", is treated as empty
            // too.
            selectLabel = data.optString(SELECT_LABEL);
            selectCode = data.optString(SELECT_CODE);
            selectMode = data.optInt(SELECT_MODE);
            if (selectCode == null || selectCode.equals("null")) selectCode = "";
            // For example, select_mode 2 gets "wrong select_mode:2". The page stays open here and
            // on the other early returns.
            if (selectMode != LOC_MODE_AUTO && selectMode != LOC_MODE_MANUAL) {
                requestCallBack("0", "wrong select_mode:" + selectMode, null, callbackFunction);
                Log.w(TAG, "wrong select_mode: " + selectMode);
                return;
            }
            if (TextUtils.isEmpty(selectLabel) || selectLabel.equals("null")) {
                requestCallBack("0", "select lable is empty", null, callbackFunction);
                Log.w(TAG, "select lable is empty");
                return;
            }
            // On success the activity stores and broadcasts the pick, the callback is told, and
            // the page gets "success"; only after that is the screen closed.
            if (mActivity != null) {
                mActivity.onSelected(selectCode, selectLabel, selectMode);
            }
            if (mWeatherPickerCallback != null) {
                mWeatherPickerCallback.onLocationSelected(selectCode, selectLabel, selectMode);
            }
            requestCallBack("1", "success", null, callbackFunction);
        } catch (Exception e) {
            Log.w(TAG, "wrong data:", e);
            requestCallBack("0", "wrong data: " + data, null, callbackFunction);
            return;
        }
        if (mActivity != null) {
            mActivity.finish();
        }

        if (mContext != null) {
            ((Activity)mContext).finish();
        }
    }

    private void handleGetAction(String callbackFunction) {
        String city = null;
        String code = null;
        boolean failed = false;
        // The label is preferred and the city is the fallback; with neither, the reply is a
        // failure. The code is optional and stays null when empty.
        HomeWeatherManager.WeatherData data = HomeWeatherManager.getInstance().getWeatherData();
        if (data != null) {
            if (!TextUtils.isEmpty(data.label)) {
                city = data.label;
            } else if (!TextUtils.isEmpty(data.city)) {
                city = data.city;
            } else {
                failed = true;
            }
            if (!TextUtils.isEmpty(data.code)) {
                code = data.code;
            }
        }
        if (AppContextHolder.GLOBAL_DEBUG) {
            Log.d(TAG, "handleGetAction: code = " + code + ", label = " + city);
        }
        if (failed) {
            requestCallBack("0", "no lcoation data", null, callbackFunction);
        } else {
            // With no weather data at all, failed stays false and success is sent; put with a null
            // value adds no key, so data then arrives as an empty object.
            JSONObject json = new JSONObject();
            try {
                json.put(SELECT_LABEL, city);
                json.put(SELECT_CODE, code);
            } catch (JSONException e) {
                Log.w(TAG, e.getMessage());
                requestCallBack("0", "no lcoation data", null, callbackFunction);
            }
            requestCallBack("1", "success", json, callbackFunction);
        }
    }

}
