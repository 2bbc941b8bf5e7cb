/*
 * Runs a named JavaScript function in the activity's web view by loading a javascript: URL,
 * passing params as one single-quoted string literal after escaping it.
 */
package com.baidu.searchbox.home.feed;

import java.util.Locale;

public class EvaluateJsCallbackTask implements Runnable {
    public final FeedDetailActivity activity;
    public final String callback;
    public final String params;

    public EvaluateJsCallbackTask(FeedDetailActivity activity, String callback, String params){
        this.activity = activity;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        // Only params is escaped; the callback name goes in as is, and a null params becomes the
        // text null through String.valueOf.
        activity.mWebView.loadUrl("javascript:" + callback + "('" + escapeJsString(params) + "')");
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
