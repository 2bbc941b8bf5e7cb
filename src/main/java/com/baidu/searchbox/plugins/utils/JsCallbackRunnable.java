/*
 * Wraps one JavaScript callback call as a Runnable so it can be handed to another thread, where
 * run passes the stored callback name and result string to the callback's callJsFunction.
 */
package com.baidu.searchbox.plugins.utils;

public class JsCallbackRunnable implements Runnable {

    public final SearchBoxPluginJavascriptInterface jsInterface;
    public final SearchBoxPluginJavascriptInterface.JsCallback callback;
    public final String callbackName;
    public final String result;

    public JsCallbackRunnable(
            SearchBoxPluginJavascriptInterface jsInterface,
            SearchBoxPluginJavascriptInterface.JsCallback callback, String callbackName, String result) {
        this.jsInterface = jsInterface;
        this.callback = callback;
        this.callbackName = callbackName;
        this.result = result;
    }

    @Override
    public void run() {
        this.callback.callJsFunction(this.callbackName, this.result);
    }

}
