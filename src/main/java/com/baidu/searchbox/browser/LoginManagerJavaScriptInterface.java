package com.baidu.searchbox.browser;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account commands of a web page ("Bdbox_android_account"): login asks the user to sign in
 * and calls the page's function back with the result code.
 */
public class LoginManagerJavaScriptInterface {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public final Activity mActivity;
    public final BdSailorWebView mWebView;

    public LoginManagerJavaScriptInterface(Activity activity, BdSailorWebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    /**
     * Signs the user in for the page: params is JSON with "src" (where the login comes from),
     * optional "oauth" (a JSON object handed to the sign-in) and "callback" (the page's function
     * that gets the result code). Params that are not JSON start no login.
     */
    @JavascriptInterface
    public void login(String params) {
        JSONObject json;
        try {
            json = new JSONObject(params);
        } catch (JSONException | NullPointerException e) {
            if (DEBUG) {
                Log.w("LoginManagerJavaScriptInterface", "login params: " + params);
            }
            return;
        }
        JSONObject oauth = json.optJSONObject("oauth");
        Utility.runOnUiThread(new LoginRunnable(this, json.optString("src"),
                oauth != null ? oauth : new JSONObject(), json.optString("callback")));
    }

    /** Calls the page's function callback with the result code. */
    public void sendResultToJS(int resultCode, String callback) {
        if (TextUtils.isEmpty(callback)) {
            return;
        }
        Utility.runOnUiThread(new ShareResultRunnable(this, callback + "(" + resultCode + ")"));
    }
}
