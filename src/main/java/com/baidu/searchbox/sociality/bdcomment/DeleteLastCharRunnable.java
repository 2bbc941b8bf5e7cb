/*
 * Removes the one character just before the cursor of a comment edit text, using the selection
 * start as the cursor, then calls the edit text's afterCharDeleted hook.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.text.Editable;

public class DeleteLastCharRunnable implements Runnable {

    public final BDCommentEditText editText;
    public final Editable editable;

    public DeleteLastCharRunnable(BDCommentEditText editText, Editable editable) {
        this.editText = editText;
        this.editable = editable;
    }

    @Override
    public void run() {
        int end = editText.getSelectionStart();
        // Remove the character just before the cursor
        editable.delete(end - 1, end);
        editText.afterCharDeleted();
    }
}
