/*
 * Returns the app's font-size setting to a page's named JavaScript callback. Once the WebView
 * passes the isTrustedWebView or isTrustedUrl check, it reads the size from FontSizeUtils and
 * posts a reply of the form {"errno":"1","errmsg":"success","data":{"fontsize":...}}. If the check
 * fails, the callback is never called.
 */
package com.baidu.searchbox.browser;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.util.FontSizeUtils;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js获取原生字体大小
 */
public class FontSizeCallback implements Runnable {
    /** Runtime interception hook. */
    public static Interceptable $ic;
    public final UtilsJavaScriptInterface jsInterface;
    public final String callbackName;

    public FontSizeCallback(UtilsJavaScriptInterface utilsJavaScriptInterface, String callbackName) {
        this.jsInterface = utilsJavaScriptInterface;
        this.callbackName = callbackName;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(41727, this) == null) {
            if (this.jsInterface.mWebView != null && (WebViewUrlCheck.isTrustedWebView(this.jsInterface.mWebView) || WebViewUrlCheck.isTrustedUrl(this.jsInterface.mWebView.getUrl()))) {
                try {
                    // The size is turned into a string, so a value of 2 is sent as "2" and not as
                    // a JSON number.
                    String fontSize = String.valueOf(FontSizeUtils.getFontSize(this.jsInterface.mContext));
                    JSONObject data = new JSONObject();
                    data.put("fontsize", fontSize);
                    JSONObject response = new JSONObject();
                    response.putOpt("errno", "1");
                    response.putOpt("errmsg", "success");
                    response.putOpt("data", data);
                    String responseText = response.toString();
                    this.jsInterface.postLoadJavaScript(this.callbackName, responseText);
                    if (UtilsJavaScriptInterface.DEBUG) {
                        Log.d("UtilsJS", "get global settings from NA, function name:" + this.callbackName + "params:" + responseText);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
