/*
 * Negative-button handler for a JavaScript prompt dialog; it cancels the prompt, so the page
 * receives no entered text.
 */
package com.baidu.browser.explore;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.JsPromptResult;

public class JsPromptNegativeListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final JsPromptResult mResult;
    public final WebDialogController mOwner;

    public JsPromptNegativeListener(WebDialogController owner, JsPromptResult result) {
        this.mOwner = owner;
        this.mResult = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(7839, this, dialog, which) == null) {
            // Same outcome as JsPromptCancelListener, but reached by the button instead of by
            // cancelling the dialog.
            this.mResult.cancel();
        }
    }
}
