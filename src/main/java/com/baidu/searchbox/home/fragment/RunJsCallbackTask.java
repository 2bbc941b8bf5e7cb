/*
 * Calls a named JavaScript function in the fragment's web view with one string argument. The
 * argument is escaped so it stays inside single quotes within a javascript: URL.
 */
package com.baidu.searchbox.home.fragment;

public class RunJsCallbackTask implements Runnable {

    public final NewsDetailFragment fragment;
    public final String callback;
    public final String params;

    public RunJsCallbackTask(NewsDetailFragment fragment, String callback, String params) {
        this.fragment = fragment;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        fragment.mWebView.loadUrl("javascript:" + callback + "('" + escapeJsString(params) + "')");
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
