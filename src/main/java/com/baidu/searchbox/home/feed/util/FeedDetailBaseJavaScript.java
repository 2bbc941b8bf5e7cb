package com.baidu.searchbox.home.feed.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.common.strings.JsLogger;
import com.baidu.searchbox.lightbrowser.BaseJavaScriptInterface;
import com.baidu.searchbox.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the feed pages' script bridges: the page's context and web view, the log context of its
 * calls, the call back into the page and the soft keyboard switch.
 */
public class FeedDetailBaseJavaScript extends BaseJavaScriptInterface {

    public FeedDetailBaseJavaScript(Context context, BdSailorWebView webView) {
        super(context, webView);
        mLogContext = new JsLogger.LogContext() {
            @Override
            public String getHost() {
                return FeedDetailBaseJavaScript.this.getClass().getSimpleName();
            }

            @Override
            public String getUrl() {
                return mWebView != null ? mWebView.getUrl() : null;
            }
        };
    }

    /** Calls the page's function callback with result, on the main thread. */
    public void askToExecuteJavaScript(JSONObject result, String callback) {
        if (mWebView == null || TextUtils.isEmpty(callback)) {
            return;
        }
        final String script = "javascript:" + callback + "(" + (result == null ? "null" : result.toString()) + ")";
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(script);
            }
        });
    }

    /** option {"key": "0"} shows the soft keyboard, {"key": "1"} hides it. */
    @JavascriptInterface
    public void showSoftInput(String option) {
        if (TextUtils.isEmpty(option) || mContext == null) {
            return;
        }
        String key;
        try {
            key = new JSONObject(option).optString("key");
        } catch (JSONException e) {
            return;
        }
        if (TextUtils.equals("0", key)) {
            Utility.forceToggleSoftInput(mContext, true);
        } else if (TextUtils.equals("1", key) && mContext instanceof Activity) {
            Utility.forceHiddenSoftInput(mContext, ((Activity) mContext).getWindow().getDecorView().getWindowToken());
        }
    }
}
