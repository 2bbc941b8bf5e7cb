package com.baidu.searchbox.wallet;

import com.baidu.searchbox.plugin.api.InvokeCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relays the pay result only when resultCode is 0. If the JSON cannot be parsed, onPayResult is
 * never called and only a stack trace is printed.
 */
public class PayResultCallback implements InvokeCallback {
    public final WalletManager manager;
    public final WalletManager.PayCallback callback;

    public PayResultCallback(WalletManager manager, WalletManager.PayCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }
    @Override
    public void onResult(int resultCode, String result) {
        if (resultCode == 0) {
            try {
                JSONObject jsonResult = new JSONObject(result);
                // A missing field becomes 0 or "".
                int statusCode = jsonResult.optInt("statusCode");
                String responseData = jsonResult.optString("responseData");
                callback.onPayResult(statusCode, responseData);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
