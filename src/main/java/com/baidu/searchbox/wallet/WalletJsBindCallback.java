/*
 * Turns a wallet bind result into a JSON object with string status and info, then hands it to the
 * interface's notifyCallback as a single-quoted JavaScript string literal for the stored callback.
 */
package com.baidu.searchbox.wallet;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletJsBindCallback implements WalletManager.BindResultCallback {
    public final String callback;
    public final WalletJavascriptInterface javascriptInterface;

    public WalletJsBindCallback(WalletJavascriptInterface javascriptInterface, String callback) {
        this.javascriptInterface = javascriptInterface;
        this.callback = callback;
    }

    @Override
    public void onResult(int resultCode, String errorMsg) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", String.valueOf(resultCode));
            json.put("info", errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Backslashes are doubled before quotes are escaped, so the backslash added for each quote
        // is not doubled again; for example a'b becomes a\'b.
        this.javascriptInterface.notifyCallback(this.callback,
                "'" + json.toString().replace("\\", "\\\\").replace("'", "\\'") + "'");
    }
}
