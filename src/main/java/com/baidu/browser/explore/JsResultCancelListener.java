/*
 * Cancels a JavaScript dialog result when its dialog is cancelled, so the page's script does not
 * wait for an answer.
 */
package com.baidu.browser.explore;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.JsResult;

public class JsResultCancelListener implements DialogInterface.OnCancelListener {
    public static Interceptable $ic;
    public final JsResult mResult;
    public final WebDialogController mOwner;

    public JsResultCancelListener(WebDialogController owner, JsResult result) {
        this.mOwner = owner;
        this.mResult = result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7857, this, dialog) == null) {
            // For a confirm dialog the script then sees false, the same result as pressing the
            // negative button.
            this.mResult.cancel();
        }
    }
}
