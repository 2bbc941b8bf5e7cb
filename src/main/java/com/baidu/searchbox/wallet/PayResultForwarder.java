package com.baidu.searchbox.wallet;

import com.baidu.searchbox.plugin.api.InvokeCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards statusCode and responseData to ThirdPayCallback only for resultCode 0. Unparseable JSON
 * is printed and swallowed, so the caller gets no call.
 */
public class PayResultForwarder implements InvokeCallback {
    public final WalletManager manager;
    public final WalletManager.ThirdPayCallback callback;

    public PayResultForwarder(WalletManager manager, WalletManager.ThirdPayCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }
    @Override
    public void onResult(int resultCode, String result) {
        if (resultCode == 0) {
            try {
                JSONObject jsonResult = new JSONObject(result);
                // Absent fields arrive as 0 and "".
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
