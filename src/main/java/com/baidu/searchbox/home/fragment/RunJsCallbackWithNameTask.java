/*
 * Calls a named JavaScript function in the fragment's web view with two escaped, single-quoted
 * string arguments, name and params. It skips the call when the web view is null and logs the
 * script in debug builds.
 */
package com.baidu.searchbox.home.fragment;

import android.util.Log;

public class RunJsCallbackWithNameTask implements Runnable {
    public final NewsDetailFragment fragment;
    public final String callback;
    public final String name;
    public final String params;

    public RunJsCallbackWithNameTask(NewsDetailFragment fragment, String callback, String name, String params) {
        this.fragment = fragment;
        this.callback = callback;
        this.name = name;
        this.params = params;
    }
    @Override
    public void run() {
        if (fragment.mWebView != null) {
            String js = "javascript:" + callback + "('" + escapeJsString(name) + "','" + escapeJsString(params) + "')";
            if (NewsDetailFragment.DEBUG) {
                Log.d("NewsDetailFragment",js);
            }
            fragment.mWebView.loadUrl(js);
        }
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>'
                    || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
