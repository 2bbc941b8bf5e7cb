/*
 * Maps a plugin invoke result onto the light app JavaScript callback: zero becomes true and any
 * other code false. notifyResult is then called in both cases.
 */
package com.baidu.searchbox.lib;

import com.baidu.browser.sailor.lightapp.BdLightappKernelJsCallback;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;

public class LightAppLoginCallback implements ImPluginInvoker.PluginInvokeCallback {

    public final BdLightappExAppClient client;
    public final BdLightappKernelJsCallback callback;

    public LightAppLoginCallback(BdLightappExAppClient client, BdLightappKernelJsCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onResult(int resultCode) {
        if (resultCode == 0) {
            callback.setResult(true);
        } else {
            callback.setResult(false);
        }
        callback.notifyResult();
    }
}
