/*
 * Runs a named JavaScript function in the activity's web view with two string arguments, each
 * escaped and passed as a single-quoted literal, and logs the built URL in debug builds.
 */
package com.baidu.searchbox.home.feed;

import android.util.Log;

import java.util.Locale;

/**
 * Call H5 method through a javascript: url.
 */
public class EvaluateJsWithParamsTask implements Runnable {
    public final FeedDetailActivity activity;

    public final String callback;
    public final String firstParam;
    public final String params;

    public EvaluateJsWithParamsTask(FeedDetailActivity activity, String callback, String firstParam, String params){
        this.activity = activity;
        this.callback = callback;
        this.firstParam = firstParam;
        this.params = params;
    }

    @Override
    public void run() {
        // If the activity has no web view, the call is dropped without logging.
        if (null != activity.mWebView) {
            // Produces callback('first','params'); a null argument turns into the text null before
            // escaping.
            String jsCode = "javascript:" + callback + "('" + escapeJsString(firstParam) + "','"
                    + escapeJsString(params) + "')";

            if (FeedDetailActivity.DEBUG) {
                Log.d("FeedDetailActivity", jsCode);
            }

            activity.mWebView.loadUrl(jsCode);
        }
    }

    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>'
                    || c == '\u2028' || c == '\u2029') {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
