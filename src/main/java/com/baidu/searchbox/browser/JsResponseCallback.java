/*
 * Turns an HTTP response into a reply for a page's JavaScript callback. parseResponse wraps the
 * body text in a ServerForwarder.ResponseHolder, and onSuccess casts the object it receives back
 * to that holder. It then builds {"status":1,"response":...} and posts it to the named callback. A
 * failed request is passed to the interface's returnFailNetConnection with the same callback name.
 */
package com.baidu.searchbox.browser;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.http.callback.ResponseCallback;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import okhttp3.Response;

import org.json.JSONObject;

public class JsResponseCallback extends ResponseCallback {
    /** Runtime interception hook. */
    public static Interceptable $ic;
    public final UtilsJavaScriptInterface jsInterface;
    public final String callbackName;

    public JsResponseCallback(UtilsJavaScriptInterface utilsJavaScriptInterface, String callbackName) {
        this.jsInterface = utilsJavaScriptInterface;
        this.callbackName = callbackName;
    }

    @Override
    public void onSuccess(Object obj, int i) {
        // The cast relies on parseResponse having returned a ResponseHolder for this same
        // response.
        notifySuccess((ServerForwarder.ResponseHolder) obj, i);
    }

    @Override
    public Object parseResponse(Response response, int i) throws Exception {
        return readResponse(response, i);
    }

    public ServerForwarder.ResponseHolder readResponse(Response response, int i) throws Exception {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(41730, this, response, i);
            if (result != null) {
                return (ServerForwarder.ResponseHolder) result.objValue;
            }
        }
        if (response.body() != null) {
            // The whole body is read into a string here; a response with no body gives null
            // instead.
            return new ServerForwarder.ResponseHolder(response.body().string());
        }
        // A null holder reaches notifySuccess, where reading mResponse throws; the catch there
        // swallows the exception, so no callback is sent.
        return null;
    }

    public void notifySuccess(ServerForwarder.ResponseHolder responseHolder, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(41729, this, responseHolder, i) == null) {
            if (AppContextHolder.DEBUG) {
                Log.d("UtilsJS", "response successful, response: " + responseHolder);
            }
            try {
                JSONObject json = new JSONObject();
                json.put("status", 1);
                json.put("response", responseHolder.mResponse);
                String jsonText = json.toString();
                if (UtilsJavaScriptInterface.DEBUG) {
                    Log.d("UtilsJS", "JS callback info :" + jsonText);
                }
                this.jsInterface.postLoadJavaScript(this.callbackName, jsonText);
            } catch (Exception e) {
                if (UtilsJavaScriptInterface.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFail(Exception exception) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(41731, this, exception) == null) {
            if (AppContextHolder.DEBUG) {
                Log.d("UtilsJS", "response fail");
            }
            // Network failures are reported through the interface's shared failure path rather
            // than by a JSON reply built here.
            this.jsInterface.returnFailNetConnection(this.callbackName);
        }
    }
}
