/*
 * Cancel listener for the SapiWebView$15 date picker. Cancelling confirms the pending prompt with
 * an empty string, so the page learns that no date was chosen.
 */
package com.baidu.sapi2;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

public class SapiWebView$15$2 implements DialogInterface.OnCancelListener {
    public static Interceptable $ic;
    public final SapiWebView$15 interpreter;

    public SapiWebView$15$2(SapiWebView$15 sapiWebView$15) {
        this.interpreter = sapiWebView$15;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(31972, this, dialogInterface) == null) {
            SapiWebView.getPromptResult(this.interpreter.webView).confirm("");
        }
    }
}
