/*
 * Turns a subscription result into a JSON object holding only "status". It passes that object and
 * the stored callback id to askToExecuteJavaScript on the page's script interface.
 */
package com.baidu.searchbox.home.feed.util;

import com.baidu.searchbox.launcher.UserSubscribeHandler;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeStatusCallback implements UserSubscribeHandler.ResultCallback {

    public static Interceptable $ic;

    public final FeedDetailBaseJavaScript javaScriptInterface;

    public final String callbackId;

    public SubscribeStatusCallback(FeedDetailBaseJavaScript javaScriptInterface
            , String callbackId){
        this.javaScriptInterface = javaScriptInterface;
        this.callbackId = callbackId;
    }

    @Override
    public void onResult(UserSubscribeHandler.SubscribeResult result){
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(19768, this, result) != null) {
            return;
        }

        try {
            JSONObject resultObj = new JSONObject();
            // Success maps to "0" and failure to "1", the reverse of CacheClearTask's "1" for
            // success; a successful result sends {"status":"0"}.
            resultObj.put("status", result.success ? "0" : "1");
            javaScriptInterface.askToExecuteJavaScript(resultObj, callbackId);
        } catch (JSONException e) {
            // A JSON error is only printed, so the page gets no callback in that case.
            e.printStackTrace();
        }
    }
}
