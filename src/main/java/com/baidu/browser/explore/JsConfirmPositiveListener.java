/*
 * Click handler for the positive button of a JavaScript confirm dialog. It confirms the pending
 * JsResult, so the page receives an acceptance. If the static hook is installed and returns
 * non-null, the hook handles the click instead.
 */
package com.baidu.browser.explore;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.JsResult;

public class JsConfirmPositiveListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic = null;

    public final WebDialogController controller;
    public final JsResult result;

    public JsConfirmPositiveListener(WebDialogController controller, JsResult result) {
        this.controller = controller;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(7957, this, dialog, which) != null) {
            return;
        }

        result.confirm();
    }
}
