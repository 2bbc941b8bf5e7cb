/*
 * Adapts the network callbacks of a plugin request so that each of its four handlers reports the
 * same outcome to the PluginInstallCallback2: result code 10 with an empty int array. Success, a
 * network exception and an empty response look alike to the callback.
 */
package com.baidu.searchbox.aps.center.install.manager;

import com.baidu.searchbox.aps.center.install.process.PluginInstallManager2;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.net.request.ParamPair;

import java.util.List;

public class PluginCallbackAdapter extends ResponseCallback2.ResponseCallbackAdapter {
    public final PluginInstallManager2 manager;
    public final PluginInstallCallback2 callback;

    public PluginCallbackAdapter(PluginInstallManager2 manager,
        PluginInstallCallback2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public void handleListResponse(int status, List<ParamPair<String>> responseItems,
                                   List<String> list) {
        callback.onResult(10, new int[0]);
    }

    @Override
    public void handleNetException(int statusCode) {
        callback.onResult(10, new int[0]);
    }

    @Override
    public void handleNoResponse(int statusCode, List responseItems) {
        callback.onResult(10, new int[0]);
    }

    @Override
    public void handleResponse(int statusCode, List responseItems, Object result) {
        // The result is cast to a raw List before it is delegated, so a non-list result would
        // throw ClassCastException here.
        handleListResponse(statusCode, responseItems, (List) result);
    }

}
