/*
 * Carries image data chosen through PickPhotoInterpreter back to the page by confirming the web
 * view's pending prompt with the given string. If the web view holds no prompt result, the data is
 * dropped.
 */
package com.baidu.sapi2;

import com.baidu.titan.runtime.Interceptable;

public class PickedPhotoResult extends SapiWebView.PickPhotoResult {
    public static Interceptable $ic;
    public final PickPhotoInterpreter interpreter;

    public PickedPhotoResult(PickPhotoInterpreter interpreter) {
        interpreter.webView.super();
        this.interpreter = interpreter;
    }

    @Override
    public void setImageData(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(31978, this, str) == null) {
            if (SapiWebView.getPromptResult(this.interpreter.webView) != null) {
                SapiWebView.getPromptResult(this.interpreter.webView).confirm(str);
            }
        }
    }
}
