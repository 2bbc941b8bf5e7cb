package com.baidu.searchbox.wallet;

import com.baidu.searchbox.plugin.api.InvokeCallback;

import org.json.JSONObject;

/**
 * Relays to AuthResultCallback when resultCode is 0. Since all Exceptions are caught, failures
 * from parsing or from onAuthResult itself are only printed.
 */
public class AuthResultRelay implements InvokeCallback {
    public final WalletManager manager;
    public final WalletManager.AuthResultCallback callback;

    public AuthResultRelay(WalletManager manager, WalletManager.AuthResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(int resultCode, String result) {
        if (resultCode == 0) {
            try {
                JSONObject jsonResult = new JSONObject(result);
                int statusCode = jsonResult.optInt("statusCode");
                String responseData = jsonResult.optString("responseData");
                callback.onAuthResult(statusCode, responseData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
