/*
 * Turns a fetch result into calls on the ResponseCallback2 adapter supplied by the plugin
 * activity. It parses the JSON into a PluginListContainer and reports either success or a network
 * error.
 */
package com.baidu.searchbox.developer;

import com.baidu.dynamic.download.network.fetch.FetchNetDataCallbackImpl;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.plugins.aps.callback.NetDataCallbackImpl;
import com.baidu.searchbox.plugins.net.PluginListContainer;
import com.baidu.titan.runtime.Interceptable;

public class DebugPluginNetCallback implements FetchNetDataCallbackImpl.ResultCallback {
    public static Interceptable $ic;
    public final DebugPluginActivity activity;
    public final ResponseCallback2.ResponseCallbackAdapter callback;

    public DebugPluginNetCallback(DebugPluginActivity debugPluginActivity, ResponseCallback2.ResponseCallbackAdapter responseCallbackAdapter) {
        this.activity = debugPluginActivity;
        this.callback = responseCallbackAdapter;
    }

    @Override
    public void onResult(int resultCode, String jsonString) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(46168, this, resultCode, jsonString) == null) {
            // Parsing happens before the result code is checked, so it runs on failed results too.
            // The parsed value is only passed on when the call succeeds.
            PluginListContainer pluginListContainer = NetDataCallbackImpl.parseData(jsonString);
            // Only result code 0 counts as success, and it is reported as status 200 with a null
            // second argument. Any other code, such as -1, is reported as 404.
            if (resultCode == 0) {
                this.callback.handleResponse(200, null, pluginListContainer);
            } else {
                this.callback.handleNetException(404);
            }
        }
    }
}
