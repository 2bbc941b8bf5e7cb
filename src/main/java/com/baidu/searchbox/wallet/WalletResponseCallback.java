package com.baidu.searchbox.wallet;

import com.baidu.searchbox.plugin.api.InvokeCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes statusCode and responseData to BindResultCallback only when resultCode is 0. With
 * malformed JSON the stack trace is printed and the callback is never called.
 */
public class WalletResponseCallback implements InvokeCallback {
    public final WalletManager manager;
    public final WalletManager.BindResultCallback callback;

    public WalletResponseCallback(WalletManager manager, WalletManager.BindResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }
    @Override
    public void onResult(int resultCode, String result) {
        if (resultCode == 0) {
            try {
                JSONObject jsonResult = new JSONObject(result);
                // An absent field arrives as 0 or "".
                int statusCode = jsonResult.optInt("statusCode");
                String responseData = jsonResult.optString("responseData");
                callback.onResult(statusCode, responseData);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
