/*
 * Confirm-button handler for a JavaScript prompt dialog: it returns the text in the dialog's input
 * field to the page through JsPromptResult.confirm.
 */
package com.baidu.browser.explore;

import android.content.DialogInterface;
import android.widget.EditText;

import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.JsPromptResult;

public class JsPromptConfirmListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final EditText mInput;
    public final JsPromptResult mResult;
    public final WebDialogController mOwner;

    public JsPromptConfirmListener(WebDialogController owner, JsPromptResult result, EditText input) {
        this.mOwner = owner;
        this.mResult = result;
        this.mInput = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(7841, this, dialog, which) == null) {
            // The field is read at click time, so edits made while the dialog was open are
            // included; an empty field is sent as an empty string.
            this.mResult.confirm(this.mInput.getText().toString());
        }
    }
}
