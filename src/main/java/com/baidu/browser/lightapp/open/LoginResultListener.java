/*
 * Receives the IM SDK login outcome. On success it invokes the plugin for the stored app id with
 * the supplied invoke callback; on failure it reports false to the light-app JS callback directly.
 */
package com.baidu.browser.lightapp.open;

import com.baidu.browser.sailor.lightapp.BdLightappKernelJsCallback;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;

public class LoginResultListener implements ImSdkManager.LoginCallback2 {
    public final WebappAblityContainer container;
    public final String appid;
    public final ImPluginInvoker.PluginInvokeCallback invokeCallback;
    public final BdLightappKernelJsCallback callback;

    public LoginResultListener(WebappAblityContainer container, String appid,
            ImPluginInvoker.PluginInvokeCallback invokeCallback, BdLightappKernelJsCallback callback) {
        this.container = container;
        this.appid = appid;
        this.invokeCallback = invokeCallback;
        this.callback = callback;
    }

    @Override
    public void onLoginResult(int arg0) {
        // Only result 0 counts as success; every other code ends the request here with
        // setResult(false) followed by notifyResult.
        if (arg0 == 0) {
            ImPluginInvoker.invokePlugin(String.valueOf(appid), invokeCallback);
        } else {
            callback.setResult(false);
            callback.notifyResult();
        }
    }
}
