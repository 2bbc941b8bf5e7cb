/*
 * Watches a verification-code input field and, once its text is exactly four characters long, sets
 * the dialog's send status to 1 and submits the text of the dialog's main input box together with
 * that code.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.text.Editable;
import android.text.TextWatcher;

public class CodeInputWatcher implements TextWatcher {

    public final BDCommentInputDialog dialog;

    public CodeInputWatcher(BDCommentInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change that leaves exactly four characters, so deleting a character and
        // retyping it submits again; lengths of five or more never submit.
        if (s.toString().length() == 4) {
            dialog.sendStatus = 1;
            dialog.sendComment(dialog.mInputBox.getText().toString(), s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
