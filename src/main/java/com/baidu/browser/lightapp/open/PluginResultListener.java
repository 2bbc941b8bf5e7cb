/*
 * Turns a plugin invoke result into the light-app JS callback's outcome: 0 becomes true and
 * anything else becomes false.
 */
package com.baidu.browser.lightapp.open;

import com.baidu.browser.sailor.lightapp.BdLightappKernelJsCallback;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;

public class PluginResultListener implements ImPluginInvoker.PluginInvokeCallback {
    public final WebappAblityContainer container;
    public final BdLightappKernelJsCallback callback;

    public PluginResultListener(WebappAblityContainer container,
            BdLightappKernelJsCallback callback) {
        this.container = container;
        this.callback = callback;
    }

    @Override
    public void onResult(int arg0) {
        if (arg0 == 0) {
            callback.setResult(true);
        } else {
            callback.setResult(false);
        }
        // This runs after either branch, so the result is always set before the callback is
        // notified.
        callback.notifyResult();
    }
}
