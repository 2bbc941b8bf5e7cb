/*
 * Calls a named JavaScript function in the WebView with one string argument, by loading a
 * javascript: URL. As a Runnable it can be posted to the thread that owns the WebView.
 */
package com.baidu.searchbox.account.im;

import org.json.JSONObject;

public class JsCallbackRunnable implements Runnable {

    public final IMJsInterface imJsInterface;
    public final String callback;
    public final String params;

    public JsCallbackRunnable(IMJsInterface imJsInterface, String callback, String params) {
        this.imJsInterface = imJsInterface;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        // If the WebView is gone or the name fails the check, the call is silently dropped.
        if (imJsInterface.mBdSailorWebView != null && isFunctionName(callback)) {
            // quote makes a JS string literal, so a null params arrives as the string "null", not
            // JS null. '%' is escaped so it survives URL decoding, e.g. ab%c becomes "ab%25c".
            String arg = JSONObject.quote(params == null ? "null" : params).replace("%", "%25");
            imJsInterface.mBdSailorWebView.loadUrl("javascript:" + callback + "(" + arg + ")");
        }
    }

    /**
     * Allows only identifier characters and dots, as in window.app.cb. "cb();x()" is rejected at
     * the first '('.
     */
    private static boolean isFunctionName(String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c != '.' && !Character.isJavaIdentifierPart(c)) {
                return false;
            }
        }
        return true;
    }
}
