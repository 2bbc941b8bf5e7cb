/*
 * Handles a wallet pay result, the non-third-party callback, by notifying the page. Codes 0 and 1
 * call the success callback name and any other code calls the error name, each with the message in
 * double quotes. On failure it also reads a flag from the default shared preferences.
 */
package com.baidu.browser.lightapp.open;

import android.preference.PreferenceManager;

import com.baidu.android.common.logging.Log;
import com.baidu.browser.sailor.lightapp.BdLightappKernelJsCallback;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.wallet.WalletManager;

public class PayResultWithCardListener implements WalletManager.PayCallback {
    public final WebappAblityContainer container;
    public final BdLightappKernelJsCallback callback;
    public final String successCallback;
    public final String errorCallback;

    public PayResultWithCardListener(WebappAblityContainer container,
            BdLightappKernelJsCallback callback, String successCallback, String errorCallback) {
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
        // Code 1 is grouped with 0, so only codes other than 0 and 1 reach the failure branch, for
        // example -1 or 2.
        if (arg0 == 0 || arg0 == 1) {
            callback.notifyCallback(successCallback, "\"" + arg1 + "\"");
        } else {
            callback.notifyCallback(errorCallback, "\"" + arg1 + "\"");
            // The preference is read here but no action follows
            if (PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext())
                    .getBoolean("PAY_FAIL_CAN_ADD_CARD", false)) {
            }
        }
    }
}
