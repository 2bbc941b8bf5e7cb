/*
 * Asks the web view's pick-photo callback to supply an image. It passes a PickedPhotoResult that
 * later hands the image data back to the page through the pending prompt.
 */
package com.baidu.sapi2;

import com.baidu.sapi2.base.debug.Log;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class PickPhotoInterpreter extends SapiWebView.AbstractInterpreter {
    public static Interceptable $ic;
    public final SapiWebView webView;

    public PickPhotoInterpreter(SapiWebView sapiWebView) {
        sapiWebView.super();
        this.webView = sapiWebView;
    }

    @Override
    public String interpret(SapiWebView.Command command) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(31980, this, command)) != null) {
            return (String) invokeL.objValue;
        }
        // The value defaults to 0 when the first parameter is missing or is not an integer. The
        // exception is only logged.
        int i = 0;
        try {
            String str = command.getActionParams().get(0);
            i = Integer.parseInt(str);
        } catch (Exception e) {
            Log.e(e);
        }
        SapiWebView.getPickPhotoCallback(this.webView).onPickImage(i, new PickedPhotoResult(this));
        return null;
    }
}
