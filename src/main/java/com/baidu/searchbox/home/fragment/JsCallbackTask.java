/*
 * Runnable that calls a named JavaScript function in the fragment's web view with two string
 * arguments, by loading a javascript: URL. Both arguments are escaped so they stay inside
 * single-quoted JavaScript string literals.
 */
package com.baidu.searchbox.home.fragment;

import android.util.Log;

import com.baidu.titan.runtime.Interceptable;

public class JsCallbackTask implements Runnable {
    public static Interceptable $ic;
    public final String val$callback;
    public final String val$data;
    public final LightBrowserFragment val$fragment;
    public final String val$params;

    public JsCallbackTask(LightBrowserFragment fragment, String str, String str2, String str3) {
        this.val$fragment = fragment;
        this.val$callback = str;
        this.val$data = str2;
        this.val$params = str3;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeV(22910, this) == null)) {
            return;
        }
        // If the web view is gone, nothing is loaded and the callback is dropped.
        if (this.val$fragment.mLightBrowserView.getLightBrowserWebView() != null) {
            // Example: callback cb, data a'b and params null give javascript:cb('a\'b','null'). A
            // null argument becomes the text null inside quotes, not a JavaScript null.
            String jsStr = "javascript:" + this.val$callback + "('" + escapeJsString(this.val$data) + "','" + escapeJsString(this.val$params) + "')";
            if (LightBrowserFragment.DEBUG) {
                Log.d("LightBrowserFragment", jsStr);
            }
            this.val$fragment.mLightBrowserView.getLightBrowserWebView().loadUrl(jsStr);
        }
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return "null";
        }
        // The 16 extra characters of capacity leave room for a few escapes before the builder must
        // grow.
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == '%' || c == '<' || c == '>' || c == '&' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
