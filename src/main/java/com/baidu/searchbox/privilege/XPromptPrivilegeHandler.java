/*
 * Registers a command listener for the "xprompt" command, with "xprompt_v" as its version key, and
 * attaches three data listeners to it under the keys "walletrp", "priv" and "mysub". When post
 * data is built, the base class fills the parameters first. The wallet manager then adds its own
 * fields to the "data" JSON object.
 */
package com.baidu.searchbox.privilege;

import android.content.Context;

import com.baidu.searchbox.home.SubscribeNewTipListener;
import com.baidu.searchbox.net.CommandListener;
import com.baidu.searchbox.wallet.WalletManager;
import com.baidu.searchbox.wallet.data.WalletTipsGrabberListener;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class XPromptPrivilegeHandler extends CommandListener {
    public static Interceptable $ic;

    public XPromptPrivilegeHandler() {
        super("xprompt", "xprompt_v");
        init();
    }

    private void init() {
        Interceptable interceptable = $ic;
        // If a static hook is installed and returns a non-null result for this call, the
        // registration is skipped. Otherwise all three listeners are added.
        if (interceptable == null || interceptable.invokeV(36329, this) == null) {
            addDataListener("walletrp", new WalletTipsGrabberListener());
            addDataListener("priv", new PrivilegePostDataListener());
            addDataListener("mysub", new SubscribeNewTipListener());
        }
    }

    @Override // com.baidu.searchbox.net.CommandListener
    public void addPostData(Context context, String version, List<NameValuePair> listParam, HashMap<String, JSONObject> jsonParam) throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objArr = new Object[5];
            objArr[0] = context;
            objArr[1] = version;
            objArr[2] = listParam;
            objArr[3] = jsonParam;
            // A non-null result from the hook replaces the whole method, so neither the base post
            // data nor the wallet fields are added.
            if (interceptable.invokeCommon(36327, this, objArr) != null) {
                return;
            }
        }
        // The base class runs first so the "data" entry is read after it has had the chance to put
        // it there. If the entry is absent, get returns null and that null is what the wallet
        // manager receives.
        super.addPostData(context, version, listParam, jsonParam);
        JSONObject dataJson = jsonParam.get("data");
        WalletManager.getInstance(context).addPostData(dataJson);
    }
}
