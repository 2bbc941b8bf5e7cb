/*
 * Closes the owning comment input dialog when the back key goes down and consumes that event,
 * while every other key event, including the back key's release, is left unhandled.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.view.KeyEvent;
import android.view.View;

public class BackKeyListener implements View.OnKeyListener {

    public final BDCommentInputDialog dialog;

    public BackKeyListener(BDCommentInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        boolean hasHandled = false;
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_BACK) {
            dialog.closeDialog();
            hasHandled = true;
        }
        return hasHandled;
    }
}
