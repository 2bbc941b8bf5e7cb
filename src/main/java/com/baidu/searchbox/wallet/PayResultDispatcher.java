package com.baidu.searchbox.wallet;

import com.baidu.searchbox.plugin.api.InvokeCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dispatches to ThirdPayCallback only when resultCode is 0. If parsing fails, only a stack trace
 * is printed and no result is delivered.
 */
public class PayResultDispatcher implements InvokeCallback {
    public final WalletManager manager;
    public final WalletManager.ThirdPayCallback callback;

    public PayResultDispatcher(WalletManager manager, WalletManager.ThirdPayCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }
    @Override
    public void onResult(int resultCode, String result) {
        if (resultCode == 0) {
            try {
                JSONObject jsonResult = new JSONObject(result);
                // Absent fields yield 0 or "".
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
