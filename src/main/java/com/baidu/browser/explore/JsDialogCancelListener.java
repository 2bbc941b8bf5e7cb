/*
 * Cancel handler for a JavaScript confirm dialog that is dismissed without pressing a button. It
 * cancels the pending JsResult, so the page receives a negative answer. If the static hook is
 * installed and returns non-null, the hook handles the cancel instead.
 */
package com.baidu.browser.explore;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.JsResult;

public class JsDialogCancelListener implements DialogInterface.OnCancelListener {
    public static Interceptable $ic = null;

    public final WebDialogController controller;
    public final JsResult result;

    public JsDialogCancelListener(WebDialogController controller, JsResult result) {
        this.controller = controller;
        this.result = result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7953, this, dialog) != null) {
            return;
        }

        result.cancel();
    }
}
