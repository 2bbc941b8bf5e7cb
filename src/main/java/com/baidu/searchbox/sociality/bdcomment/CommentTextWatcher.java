/*
 * Watches edits to the comment text and, on each change, posts a DelayedTextSetter to the UI
 * thread with the new text, while the before and after hooks do nothing.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.searchbox.util.Utility;

public class CommentTextWatcher implements TextWatcher {

    public final BDCommentInputDialog dialog;

    public CommentTextWatcher(BDCommentInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * 输入字符的时候会首先调用 onTextChanged 然后调用 afterTextChanged
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The setter receives this watcher, which exposes the owning dialog, together with the
        // text as it stands after the change.
        Utility.runOnUiThread(new DelayedTextSetter(this, charSequence));
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
