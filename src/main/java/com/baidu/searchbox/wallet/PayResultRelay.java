package com.baidu.searchbox.wallet;

import com.baidu.searchbox.plugin.api.InvokeCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands statusCode and responseData to ThirdPayCallback when resultCode is 0. A JSONException is
 * printed and dropped, so onPayResult is then never called.
 */
public class PayResultRelay implements InvokeCallback {

    public final WalletManager manager;
    public final WalletManager.ThirdPayCallback callback;

    public PayResultRelay(WalletManager manager, WalletManager.ThirdPayCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(int resultCode, String result) {
        if (resultCode == 0) {
            try {
                JSONObject jsonResult = new JSONObject(result);
                // Missing fields become 0 and "".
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
