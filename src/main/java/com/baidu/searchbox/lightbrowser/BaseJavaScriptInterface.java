package com.baidu.searchbox.lightbrowser;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.common.strings.JsLogger;

import org.json.JSONObject;

/**
 * The base of the script interfaces that pages of the app's web views call: it holds the page's
 * web view and context, logs the page's calls under the page's host and URL, and answers a page by
 * running its callback function with a result.
 */
public class BaseJavaScriptInterface {
    public Context mContext;
    public BdSailorWebView mWebView;
    public JsLogger.LogContext mLogContext;

    public BaseJavaScriptInterface(Context context, BdSailorWebView webView) {
        mContext = context;
        mWebView = webView;
        mLogContext = new JsLogger.LogContext() {
            @Override
            public String getHost() {
                return mContext == null ? "" : mContext.getClass().getSimpleName();
            }

            @Override
            public String getUrl() {
                return mWebView == null || mWebView.isDestroyed() ? "" : mWebView.getUrl();
            }
        };
    }

    /** Runs the script in the page, while the page's web view is alive. */
    protected void loadJavaScript(String script) {
        if (mWebView == null || mWebView.isDestroyed() || TextUtils.isEmpty(script)) {
            return;
        }
        if (!script.startsWith("javascript:")) {
            script = "javascript:" + script;
        }
        mWebView.loadUrl(script);
    }

    /** Calls the page's callback with the message (a JavaScript string or value), on the page's thread. */
    protected void postLoadJavaScript(final String callBack, final String statusMessage) {
        if (mWebView == null || TextUtils.isEmpty(callBack)) {
            return;
        }
        mWebView.post(new JsCallTask(this, callBack, statusMessage));
    }

    /** Answers the page's callback with the JSON result, as a quoted string. */
    protected void askToExecuteJavaScript(JSONObject js, String callBackFunctionName) {
        postLoadJavaScript(callBackFunctionName, JSONObject.quote(js == null ? "" : js.toString()));
    }
}
