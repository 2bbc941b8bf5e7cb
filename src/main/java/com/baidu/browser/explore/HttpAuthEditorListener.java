/*
 * Submits the HTTP auth dialog when the password field reports an enter or done action.
 */
package com.baidu.browser.explore;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class HttpAuthEditorListener implements TextView.OnEditorActionListener {
    public final HttpAuthDialog owner;

    public HttpAuthEditorListener(HttpAuthDialog dialog) {
        owner = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // A hardware enter key arrives as IME_NULL with a key event, once for down and once for
        // up. Only the down submits, so one press gives one submission. All three action ids count
        // as handled, even when the submit is skipped.
        if (((actionId == EditorInfo.IME_NULL) || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED))
                || (actionId == EditorInfo.IME_ACTION_DONE)) {

            if ((actionId == EditorInfo.IME_NULL) && (event != null)
                    && (event.getAction() == KeyEvent.ACTION_UP)) {
                // the key-up of the enter key does not submit again
            } else {
                HttpAuthDialog.triggerSubmit(owner);
            }
            return true;
        }
        return false;
    }
}
