/*
 * Receives the outcome of a subscribe request dispatched by UserSubscribeHandler. onData parses
 * the reply through the handler, which also updates the local follow cache. It then stores the
 * server message as the handler's toast text, shows it on the UI thread when non-empty, and passes
 * the parsed result to the caller. onStatus shows the error toast and passes on the preset failure
 * result built before the request was sent.
 */
package com.baidu.searchbox.launcher;

import android.text.TextUtils;

import com.baidu.searchbox.ui.common.data.DataNetRequest;
import com.baidu.searchbox.ui.common.data.NetRequest;
import com.baidu.searchbox.ui.common.data.RequestParams;
import com.baidu.searchbox.util.Utility;

import org.json.JSONObject;

public class SubscribeCallback implements DataNetRequest.DataCallback {
    public final UserSubscribeHandler handler;
    public final UserSubscribeHandler.ResultCallback callback;
    public final UserSubscribeHandler.SubscribeResult result;

    public SubscribeCallback(UserSubscribeHandler handler, UserSubscribeHandler.ResultCallback callback, UserSubscribeHandler.SubscribeResult result) {
        this.handler = handler;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void onData(RequestParams params, JSONObject response) {
        // This local result shadows the field, which only onStatus reports.
        UserSubscribeHandler.SubscribeResult result = UserSubscribeHandler.parseResult(handler, response);
        UserSubscribeHandler.setToastText(handler,result.msg);
        if(!TextUtils.isEmpty(UserSubscribeHandler.getToastText(handler))){
            Utility.runOnUiThread(new ShowSubscribeToastRunnable(this));
        }
        // The caller's callback is optional in both paths.
        if(callback!=null){
            callback.onResult(result);
        }
    }

    @Override
    public void onStatus(RequestParams params, NetRequest.Status status) {
        Utility.runOnUiThread(new ShowErrorToastRunnable(this));
        if(callback!=null){
            callback.onResult(result);
        }
    }
}
