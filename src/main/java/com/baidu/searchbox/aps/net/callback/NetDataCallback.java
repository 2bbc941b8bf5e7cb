package com.baidu.searchbox.aps.net.callback;

import com.baidu.searchbox.aps.net.PluginList;
import com.baidu.searchbox.net.request.ResponseCallback2;

import java.util.List;

/**
 * How the plugin center reaches the plugin server: the data of one plugin, the list of all
 * plugins, and the server addresses (IP list) of a host, fresh or from the cache. The host app
 * installs its own (NetCallbackManager); DefaultNetDataCallback runs the plugin center's own
 * requests. A fetch that starts answers true and reports to the callback.
 */
public interface NetDataCallback {
    boolean getNetDataInHost(String key, ResponseCallback2.ResponseCallbackAdapter<PluginList> callback);

    boolean getNetDataListInHost(ResponseCallback2.ResponseCallbackAdapter<PluginList> callback);

    boolean getMultiSourceIPList(String key, ResponseCallback2.ResponseCallbackAdapter<List<String>> callback);

    List<String> getCacheMultiSourceIPList(String key);
}
