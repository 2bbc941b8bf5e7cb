/*
 * Turns a plugin list fetch result into an adapter call: status 0 becomes a 200 response carrying
 * the parsed plugin list, and any other status becomes a 404 network exception.
 */
package com.baidu.searchbox.plugins.aps.callback;

import com.baidu.dynamic.download.network.fetch.FetchNetDataCallbackImpl;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.plugins.net.PluginListContainer;

public class PluginListLoadListener implements FetchNetDataCallbackImpl.ResultCallback {

    public final NetDataCallbackImpl dataCallback;

    public final ResponseCallback2.ResponseCallbackAdapter responseCallback;

    public PluginListLoadListener(NetDataCallbackImpl dataCallback, ResponseCallback2.ResponseCallbackAdapter responseCallback) {
        this.dataCallback = dataCallback;
        this.responseCallback = responseCallback;
    }

    @Override
    public void onResult(int status, String result) {
        if (responseCallback != null) {
            // The body is parsed before the status is checked, so parsing also runs for a failed
            // fetch; with a null adapter, nothing is parsed.
            PluginListContainer data = NetDataCallbackImpl.parseData(result);
            if (status == 0) {
                responseCallback.handleResponse(200, null, NetDataCallbackImpl.parsePluginList(data));
            } else {
                responseCallback.handleNetException(404);
            }
        }
    }
}
