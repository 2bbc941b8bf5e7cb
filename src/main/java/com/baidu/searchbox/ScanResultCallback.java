/*
 * Turns the scanner plugin's reply into the activity's result, then finishes the activity whatever
 * the outcome.
 */
package com.baidu.searchbox;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.titan.runtime.Interceptable;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanResultCallback implements InvokeCallback {
    public static Interceptable $ic;
    public final QRCodeScannerActivity activity;

    public ScanResultCallback(QRCodeScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, String result) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(16497, this, resultCode, result) == null) {
            // Only code 0 with a non-empty payload is parsed. For example, code -2, or code 0 with
            // an empty string, goes straight to finish with no result set.
            if (resultCode == 0 && !TextUtils.isEmpty(result)) {
                try {
                    // The payload is JSON whose resultCode becomes the activity result code. A
                    // missing or non-numeric resultCode throws JSONException, and no result is
                    // set.
                    JSONObject jsonResult = new JSONObject(result);
                    int code = jsonResult.getInt("resultCode");
                    Intent intent = null;
                    if (jsonResult.has("resultData")) {
                        // When present, resultData is an intent URI string parsed with flags 0.
                        // Without it, the result carries a null Intent.
                        intent = Intent.parseUri(jsonResult.getString("resultData"), 0);
                    }

                    activity.setResult(code, intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
            // Reached after success and after either caught exception.
            activity.finish();
        }
    }
}
