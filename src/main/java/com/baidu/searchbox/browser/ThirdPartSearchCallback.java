/*
 * Sends the text result of a third-party voice search back to a page, posting it to the callback
 * name given when this object was built.
 */
package com.baidu.searchbox.browser;

import android.content.Context;

import com.baidu.mms.voicesearch.api.IVoiceSearchCallback;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

/**
 * 第三方api的调用
 */
public class ThirdPartSearchCallback implements IVoiceSearchCallback.IThirdPartSearchCallBack {
    /** Runtime interception hook. */
    public static Interceptable $ic;
    public final UtilsJavaScriptInterface jsInterface;
    public final String callbackName;

    public ThirdPartSearchCallback(UtilsJavaScriptInterface utilsJavaScriptInterface, String callbackName) {
        this.jsInterface = utilsJavaScriptInterface;
        this.callbackName = callbackName;
    }

    @Override
    public boolean executeThirdSearch(Context context, List<String> list, String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(41737, this, context, list, str);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Only the string argument is forwarded, while context and list are ignored. Every call
        // that reaches this point returns true.
        this.jsInterface.postLoadJavaScript(this.callbackName, str);
        return true;
    }
}
