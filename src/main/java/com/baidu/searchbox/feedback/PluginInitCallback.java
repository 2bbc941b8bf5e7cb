/*
 * Finishes the plugin setup started by FeedbackHelper.initPlugin: on success it sets the plugin
 * log level, marks setup as done and runs the pending callback.
 */
package com.baidu.searchbox.feedback;

import android.content.Context;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.PluginInvoker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件初始化的回调
 */
public final class PluginInitCallback implements InvokeCallback {
    public final Context context;

    public final InvokeCallback callback;

    public PluginInitCallback(Context context, InvokeCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(int resultCode, String data) {
        JSONObject invokeJson = new JSONObject();
        try {
            invokeJson.put("loglevel", 6);
        } catch (JSONException e) {
            if (FeedbackHelper.DEBUG) {
                e.printStackTrace();
            }
        }

        // On failure, sInit stays false and the pending callback is not run, so the next
        // initPlugin call tries setup again.
        if (resultCode == 0) {
            PluginInvoker.invokePlugin(context, "com.baidu.ufosdk",
                    "setLogLevel", "searchbox:",
                    invokeJson.toString(), null, null, null, 0, null);

            // Set before the callback runs, so any initPlugin call made from inside the callback
            // passes straight through.
            FeedbackHelper.sInit = true;

            if (callback != null) {
                callback.onResult(resultCode, data);
            }
        }
    }

}
