/*
 * Plugin invoke listener that reacts to one request. A JSON string whose methodName is "shortcut"
 * leads, if the OEM configuration allows a scanner shortcut, to CloudShortcutSpUtil processing the
 * desktop-icon protocol for the barcode shortcut with the function-use strategy. Apart from the
 * $ic hook's value, every path returns null, so the caller never gets a reply string.
 */
package com.baidu.searchbox.barcode;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.OemConfig;
import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.searchbox.shortcut.CloudShortcutSpUtil;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class BarcodeInvokeListener implements InvokeListener {
    public static Interceptable $ic;
    /**
     * Context passed to both OemConfig and CloudShortcutSpUtil.
     */
    public Context mContext;

    public BarcodeInvokeListener(Context context) {
        this.mContext = context;
    }

    @Override // com.baidu.searchbox.plugin.api.InvokeListener
    public String onExecute(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(40542, this, str)) != null) {
            return (String) invokeL.objValue;
        }
        if (AppContextHolder.DEBUG) {
            Log.i("BarcodeInvokeListener", "onExecute s:" + str);
        }
        if (!TextUtils.isEmpty(str)) {
            try {
                // If methodName is missing, optString yields an empty string, which does not
                // match, so nothing happens. Malformed JSON ends in the catch below and is only
                // printed.
                if (TextUtils.equals(new JSONObject(str).optString("methodName"), "shortcut")) {
                    if (OemConfig.getInstance(this.mContext).isCreateScannerShortcut()) {
                        CloudShortcutSpUtil.parseDeskIconProtocol(this.mContext, CloudShortcutSpUtil.ShortCutType.BARCODE, CloudShortcutSpUtil.ShortCutStrategy.FUNCTION_USE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
        return null;
    }
}
