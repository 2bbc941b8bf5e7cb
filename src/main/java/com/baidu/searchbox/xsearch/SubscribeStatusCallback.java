/*
 * Passes a subscribe result back to JavaScript by building a JSON object with a status field and
 * asking the interface to run the named JS callback with it.
 */
package com.baidu.searchbox.xsearch;

import com.baidu.searchbox.launcher.UserSubscribeHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Java callback for JavaScript.
 */
public class SubscribeStatusCallback implements UserSubscribeHandler.ResultCallback {
    public final UserSubscribeJavaScriptInterface javaScriptInterface;
    public final String jsCallbackName;

    public SubscribeStatusCallback(UserSubscribeJavaScriptInterface javaScriptInterface, String jsCallbackName) {
        this.javaScriptInterface = javaScriptInterface;
        this.jsCallbackName = jsCallbackName;
    }

    @Override
    public void onResult(UserSubscribeHandler.SubscribeResult result) {
        try {
            JSONObject data = new JSONObject();
            // "0" means success and "1" means failure.
            data.put("status", result.success ? "0" : "1");
            javaScriptInterface.askToExecuteJavaScript(data, jsCallbackName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
