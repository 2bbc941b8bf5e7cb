/*
 * Handles the result of an IM SDK login for a light app. A zero result code starts a consult call
 * through ImPluginInvoker with the app id and the stored plugin callback. Any other code reports
 * false to the JavaScript callback at once.
 */
package com.baidu.searchbox.lib;

import com.baidu.browser.sailor.lightapp.BdLightappKernelJsCallback;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;

/**
 * @see LightAppLoginCallback
 */
public class AppLoginResultHandler implements ImSdkManager.LoginCallback2 {

    public final BdLightappExAppClient client;
    public final String appid;
    public final ImPluginInvoker.PluginInvokeCallback invokeCallback;
    public final BdLightappKernelJsCallback callback;

    public AppLoginResultHandler(BdLightappExAppClient client, String appid,
                                 ImPluginInvoker.PluginInvokeCallback invokeCallback, BdLightappKernelJsCallback callback) {
        this.client = client;
        this.appid = appid;
        this.invokeCallback = invokeCallback;
        this.callback = callback;
    }

    @Override
    public void onLoginResult(int resultCode) {
        if (resultCode == 0) {
            // 登录成功
            ImPluginInvoker.invokeConsult(String.valueOf(appid), invokeCallback);
        } else {
            // 登录失败
            callback.setResult(false);
            // notifyResult comes after setResult, so the page is told the false result that was
            // just stored.
            callback.notifyResult();
        }
    }
}
