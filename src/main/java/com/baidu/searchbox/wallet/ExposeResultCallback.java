package com.baidu.searchbox.wallet;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.plugin.api.InvokeCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a plugin invoke result into an ExposeDataCallback call. The callback runs only when
 * resultCode is 0. Any other code produces no call at all.
 */
public class ExposeResultCallback implements InvokeCallback {
    public final WalletManager manager;
    public final WalletManager.ExposeDataCallback callback;

    public ExposeResultCallback(WalletManager manager, WalletManager.ExposeDataCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }
    @Override
    public void onResult(int resultCode, String result) {
        if (resultCode == 0) {
            try {
                // A null or empty result, a non-zero statusCode, an empty responseData and
                // unparseable JSON all end in onExposeData(false, null).
                if (TextUtils.isEmpty(result)) {
                    callback.onExposeData(false, null);
                } else {
                    JSONObject jsonResult = new JSONObject(result);
                    // optInt gives 0 when the field is absent, so a missing statusCode counts as
                    // success.
                    int statusCode = jsonResult.optInt("statusCode");
                    String responseData = jsonResult.optString("responseData");
                    if (WalletManager.DEBUG) {
                        Log.d("WalletManager", "getWalletOuter onReceived state=" + statusCode + ", result=" + responseData);
                    }
                    if (statusCode != 0) {
                        callback.onExposeData(false, null);
                    } else if (TextUtils.isEmpty(responseData)) {
                        callback.onExposeData(false, null);
                    } else {
                        List output = manager.parseWalletExposeData(responseData);
                        callback.onExposeData(false, output);
                    }
                }
            }
            catch (JSONException e) {
                if (WalletManager.DEBUG) {
                    e.printStackTrace();
                }
                callback.onExposeData(false, null);
            }
        }
    }
}
