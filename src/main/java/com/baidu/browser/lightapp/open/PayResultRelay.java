/*
 * Relays a third-party pay outcome to the page through the kernel callback. It picks the success
 * callback name for codes 0 or 1 and the error name for anything else.
 */
package com.baidu.browser.lightapp.open;

import com.baidu.android.common.logging.Log;
import com.baidu.browser.sailor.lightapp.BdLightappKernelJsCallback;
import com.baidu.searchbox.wallet.WalletManager;

public class PayResultRelay implements WalletManager.ThirdPayCallback {
    public final WebappAblityContainer container;
    public final BdLightappKernelJsCallback callback;
    public final String successCallback;
    public final String errorCallback;

    public PayResultRelay(WebappAblityContainer container, BdLightappKernelJsCallback callback,
            String successCallback, String errorCallback) {
        this.container = container;
        this.callback = callback;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onPayResult(int arg0, String arg1) {
        if (WebappAblityContainer.DEBUG) {
            Log.d("WebappAblityContainer", "onPayResult, arg0: " + arg0 + ", arg1: " + arg1);
        }
        // Code 1 counts as success along with 0, while code 2, for example, goes to the error
        // callback.
        if (arg0 == 0 || arg0 == 1) {
            // The message is wrapped in double quotes before it is sent, so a null message arrives
            // as "null".
            callback.notifyCallback(successCallback, "\"" + arg1 + "\"");
        } else {
            callback.notifyCallback(errorCallback, "\"" + arg1 + "\"");
        }
    }
}
