/*
 * Turns a third-party pay result into a script callback. Codes 0 and 1 go to the success callback
 * name and every other code goes to the error one. In both cases the message is wrapped in double
 * quotes.
 */
package com.baidu.browser.lightapp.open;

import com.baidu.android.common.logging.Log;
import com.baidu.browser.sailor.lightapp.BdLightappKernelJsCallback;
import com.baidu.searchbox.wallet.WalletManager;

public class PayResultNotifier implements WalletManager.ThirdPayCallback {
    public final WebappAblityContainer container;
    public final BdLightappKernelJsCallback callback;
    public final String successCallback;
    public final String errorCallback;

    public PayResultNotifier(WebappAblityContainer container, BdLightappKernelJsCallback callback,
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
        if (arg0 == 0 || arg0 == 1) {
            // Quoting makes the message a string for the script: a message ok is sent as "ok", and
            // a null message is sent as "null".
            callback.notifyCallback(successCallback, "\"" + arg1 + "\"");
        } else {
            callback.notifyCallback(errorCallback, "\"" + arg1 + "\"");
        }
    }
}
