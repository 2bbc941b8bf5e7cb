package com.baidu.searchbox.plugins.utils;

/**
 * The page's way into plugins. A plugin that a page opens may ask for a URL to be opened in a new
 * window; the caller's PluginInvokeCallback is told.
 */
public class SearchBoxPluginJavascriptInterface {

    /** Told when an invoked plugin asks for a URL in a new window. */
    public interface PluginInvokeCallback {
        void onNewWindowOpenUrl(String url);
    }

    /** Runs a page's JavaScript function with the given argument list. */
    public interface JsCallback {
        void callJsFunction(String function, String params);
    }
}
