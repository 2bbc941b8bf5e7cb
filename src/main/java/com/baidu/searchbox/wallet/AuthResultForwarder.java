package com.baidu.searchbox.wallet;

import com.baidu.searchbox.plugin.api.InvokeCallback;

import org.json.JSONObject;

/**
 * Calls onAuthResult only for resultCode 0. The catch covers every Exception, so anything thrown
 * inside onAuthResult is also printed and dropped.
 */
public class AuthResultForwarder implements InvokeCallback {
    public final WalletManager manager;
    public final WalletManager.AuthResultCallback callback;

    public AuthResultForwarder(WalletManager manager, WalletManager.AuthResultCallback callback) {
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
