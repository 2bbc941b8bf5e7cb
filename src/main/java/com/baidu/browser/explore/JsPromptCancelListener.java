/*
 * Settles a JavaScript prompt with cancel when its dialog is cancelled, so the page's prompt call
 * is not left waiting for a result.
 */
package com.baidu.browser.explore;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.JsPromptResult;

public class JsPromptCancelListener implements DialogInterface.OnCancelListener {
    public static Interceptable $ic;
    public final JsPromptResult mResult;
    public final WebDialogController mOwner;

    public JsPromptCancelListener(WebDialogController owner, JsPromptResult result) {
        this.mOwner = owner;
        this.mResult = result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7837, this, dialog) == null) {
            // Covers a dialog closed by cancelling rather than by a button; the button paths are
            // handled by the confirm and negative listeners.
            this.mResult.cancel();
        }
    }
}
