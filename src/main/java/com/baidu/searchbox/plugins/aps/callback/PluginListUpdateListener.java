/*
 * Converts a plugin list update result into adapter calls exactly as the load listener does.
 * Status 0 yields a 200 response with the parsed list, and anything else yields a 404 network
 * exception.
 */
package com.baidu.searchbox.plugins.aps.callback;

import com.baidu.dynamic.download.network.fetch.FetchNetDataCallbackImpl;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.plugins.net.PluginListContainer;

public class PluginListUpdateListener implements FetchNetDataCallbackImpl.ResultCallback {

    public final NetDataCallbackImpl dataCallback;

    public final ResponseCallback2.ResponseCallbackAdapter responseCallback;

    public PluginListUpdateListener(NetDataCallbackImpl dataCallback, ResponseCallback2.ResponseCallbackAdapter responseCallback) {
        this.dataCallback = dataCallback;
        this.responseCallback = responseCallback;
    }

    @Override
    public void onResult(int status, String result) {
        if (responseCallback != null) {
            // The parsed container is only used on the success branch, though it is built for
            // every result while an adapter is present.
            PluginListContainer data = NetDataCallbackImpl.parseData(result);
            if (status == 0) {
                responseCallback.handleResponse(200, null, NetDataCallbackImpl.parsePluginList(data));
            } else {
                responseCallback.handleNetException(404);
            }
        }
    }
}
