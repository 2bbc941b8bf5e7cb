package com.baidu.searchbox.developer;

import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.plugins.aps.callback.NetDataCallbackImpl;
import com.baidu.dynamic.download.network.fetch.FetchNetDataCallbackImpl;
import com.baidu.searchbox.plugins.net.PluginListContainer;

/**
 * Hands the plugin list fetch's result to the screen's callback: code 0 as a 200 answer with the
 * parsed list, any other code as a network failure.
 */
public class PluginUploadCallback implements FetchNetDataCallbackImpl.ResultCallback {
    public final DebugPluginCenterActivity activity;
    public final ResponseCallback2.ResponseCallbackAdapter<PluginListContainer> callback;

    public PluginUploadCallback(DebugPluginCenterActivity activity,
                                ResponseCallback2.ResponseCallbackAdapter<PluginListContainer> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResult(int errorCode, String json) {
        if (errorCode == 0) {
            callback.handleResponse(200, null, NetDataCallbackImpl.parseData(json));
        } else {
            callback.handleNetException(404);
        }
    }
}
