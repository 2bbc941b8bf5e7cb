/*
 * Handles a plugin invoke request given as JSON: when its methodName is "directRecognizeBarcode",
 * it pulls content.imageResult.result and hands it to the subclass through onBarcodeResult.
 * Subclasses supply only that callback, while onExecute does the parsing and answers null unless
 * $ic supplies a result.
 */
package com.baidu.searchbox.search;

import android.text.TextUtils;

import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BarcodeInvokeListener implements InvokeListener {
    public static Interceptable $ic;

    public abstract void onBarcodeResult(String str);

    @Override
    public String onExecute(String reqJson) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // A non-null result from $ic replaces the whole method body and is returned as the answer.
        if (interceptable != null && (invokeL = interceptable.invokeL(43364, this, reqJson)) != null) {
            return (String) invokeL.objValue;
        }
        if (!TextUtils.isEmpty(reqJson)) {
            try {
                JSONObject jsonObject = new JSONObject(reqJson);
                String methodName = jsonObject.optString("methodName");
                JSONObject params = jsonObject.optJSONObject("content");
                // Any other methodName, or a missing content object, ends the call without a
                // callback.
                if (TextUtils.equals(methodName, "directRecognizeBarcode") && params != null) {
                    JSONObject resultObj = params.optJSONObject("imageResult");
                    if (resultObj != null) {
                        // optString yields an empty string when "result" is absent, so the
                        // callback can receive "" rather than null.
                        String result = resultObj.optString("result");
                        onBarcodeResult(result);
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed, and the method still returns null.
                e.printStackTrace();
            }
        }
        return null;
    }
}
