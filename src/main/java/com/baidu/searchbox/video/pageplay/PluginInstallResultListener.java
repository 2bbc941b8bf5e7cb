/*
 * Receives the result of a plugin install and passes the plugin id and result code to the shared
 * player proxy. It then logs a UBC event whose fields hold the result code and two entries from
 * the proxy's mVideoInfo under "pageurl" and "videourl".
 */
package com.baidu.searchbox.video.pageplay;

import com.baidu.searchbox.aps.center.install.api.PluginInstallCallback;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import java.util.HashMap;

public class PluginInstallResultListener implements PluginInstallCallback {
    // Interceptor installed by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    public final BdVideoPlayerProxy playerProxy;

    public PluginInstallResultListener(BdVideoPlayerProxy playerProxy) {
        this.playerProxy = playerProxy;
    }

    @Override
    public void onResult(String pluginId, int resultCode, String resultMsg) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = pluginId;
            args[1] = resultCode;
            args[2] = resultMsg;
            // Any non-null result from the interceptor skips both the proxy notification and the
            // logged event.
            if (interceptable.invokeCommon(12525, this, args) != null) {
                return;
            }
        }
        playerProxy.postPluginIntallEvent(pluginId, resultCode);

        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("type", "2");
        hashMap.put("status", String.valueOf(resultCode));
        // When mVideoInfo is null, both URL fields are logged as empty strings and stay in the
        // event.
        hashMap.put("pageurl", playerProxy.mVideoInfo != null ? playerProxy.mVideoInfo.get(Integer.valueOf(5)) : "");
        hashMap.put("videourl", playerProxy.mVideoInfo != null ? playerProxy.mVideoInfo.get(Integer.valueOf(0)) : "");
        UBC.onEvent("312", hashMap);
    }
}
