/*
 * Signs a set of parameters for the page. The first command parameter is a JSON object whose keys
 * and values are copied into a string map. The account service signs that map with the configured
 * app sign key, and the signature string is returned to the page.
 */
package com.baidu.sapi2;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SignParamsInterpreter extends SapiWebView.AbstractInterpreter {
    public static Interceptable $ic;
    public final SapiWebView webView;

    public SignParamsInterpreter(SapiWebView sapiWebView) {
        sapiWebView.super();
        this.webView = sapiWebView;
    }

    @Override
    public String interpret(SapiWebView.Command command) {
        InterceptResult invokeL;
        Iterator<String> keys;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(31968, this, command)) != null) {
            return (String) invokeL.objValue;
        }
        String str = command.getActionParams().get(0);
        Map<String, String> hashMap = new HashMap<>();
        try {
            JSONObject jSONObject = new JSONObject(str);
            Iterator<String> it = jSONObject.keys();
            while (true) {
                keys = it;
                if (!keys.hasNext()) {
                    break;
                }
                String next = keys.next();
                // optString converts every value to a string, so numbers and nested objects are
                // signed in their string form.
                hashMap.put(next, jSONObject.optString(next));
                it = keys;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return SapiAccountManager.getInstance().getAccountService().signParams(hashMap, SapiWebView.getConfiguration(this.webView).appSignKey);
    }
}
